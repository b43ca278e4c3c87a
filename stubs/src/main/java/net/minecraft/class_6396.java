// Stand-in for Minecraft's SystemReport: named details in the order they were added.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_6396 {
    private final Map<String, String> entries = new LinkedHashMap<>();

    public void method_37123(String key, Supplier<String> value) {
        entries.put(key, value.get());
    }

    public String method_37122() {
        StringBuilder out = new StringBuilder();
        entries.forEach((key, value) -> out.append(key).append(": ").append(value).append('\n'));
        return out.toString();
    }
}
