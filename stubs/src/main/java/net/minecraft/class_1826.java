// Stand-in for Minecraft's SpawnEggItem: the entity type it spawns and its two colours.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<?> type;
    private final int backgroundColor;
    private final int highlightColor;

    public class_1826(class_1299<?> type, int backgroundColor, int highlightColor, class_1793 properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public int method_8016(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    public class_1299<?> method_8015() {
        return type;
    }
}
