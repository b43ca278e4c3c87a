// Stand-in for Minecraft's MutableComponent: literal text or a translation key with fallback and arguments, a style
// and appended components. No language is loaded, so a translation reads as its fallback or key, %s filled in.
package net.minecraft;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_5250 implements class_2561 {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private final String text;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String text, String key, String fallback, Object[] args) {
        this.text = text;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        style = style.method_10977(format);
        return this;
    }

    public class_5250 method_27696(class_2583 style) {
        this.style = style.method_27702(this.style);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String method_10851() {
        StringBuilder out = new StringBuilder(text != null ? text : translate());
        siblings.forEach(s -> out.append(s.method_10851()));
        return out.toString();
    }

    private String translate() {
        Matcher m = FORMAT.matcher(fallback != null ? fallback : key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String arg = "%";
            // Every conversion letter is filled like %s here, where the game accepts only s and
            // treats any other letter as a format error.
            if (!m.group(2).equals("%")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index past the arguments gives empty text here; the game treats it as a
                // format error and shows the raw string instead.
                Object value = i < args.length ? args[i] : "";
                arg = value instanceof class_2561 c ? c.method_10851() : String.valueOf(value);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(arg));
        }
        return m.appendTail(out).toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 c && Objects.equals(text, c.text) && Objects.equals(key, c.key) && Objects.equals(fallback, c.fallback)
                && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, fallback, Arrays.hashCode(args), style, siblings);
    }
}
