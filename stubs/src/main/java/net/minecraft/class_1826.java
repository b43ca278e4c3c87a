// Stand-in for Minecraft's SpawnEggItem: the entity type it spawns (its colours only tint it on screen).
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<?> type;

    public class_1826(class_1299<? extends class_1308> type, int backgroundColor, int highlightColor, class_1793 properties) {
        super(properties);
        this.type = type;
    }

    public class_1299<?> method_8015() {
        return type;
    }
}
