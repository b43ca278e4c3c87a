// Stand-in for Minecraft's ChatFormatting: the colour formats the project uses.
package net.minecraft;

public enum class_124 {
    field_1079(0xAA0000),
    field_1060(0x55FF55),
    field_1061(0xFF5555),
    field_1065(0xFFFF55);

    private final int color;

    class_124(int color) {
        this.color = color;
    }

    public Integer method_532() {
        return color;
    }
}
