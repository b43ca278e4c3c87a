// Stand-in for Minecraft's ChatFormatting: the colour formats the project uses.
package net.minecraft;

public enum class_124 {
    field_1079('4', 0xAA0000),
    field_1060('a', 0x55FF55),
    field_1061('c', 0xFF5555),
    field_1065('e', 0xFFFF55);

    private final char code;
    private final int color;

    class_124(char code, int color) {
        this.code = code;
        this.color = color;
    }

    public Integer method_532() {
        return color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
