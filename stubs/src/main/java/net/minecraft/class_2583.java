// Stand-in for Minecraft's Style: an immutable colour and bold flag, unset parts taken from the style it is applied to.
package net.minecraft;

import java.util.Objects;

/**
 * The game's Style also holds italic, underline, font and event fields, and this stub has none of
 * them.
 */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null);
    private final Integer color;
    private final Boolean bold;

    private class_2583(Integer color, Boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb & 0xFFFFFF, bold);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold);
    }

    public class_2583 method_10977(class_124 format) {
        return method_36139(format.method_532());
    }

    public class_2583 method_27702(class_2583 base) {
        return new class_2583(color != null ? color : base.color, bold != null ? bold : base.bold);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 other && Objects.equals(color, other.color) && Objects.equals(bold, other.bold);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold);
    }
}
