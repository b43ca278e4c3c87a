// Stand-in for Minecraft's Blocks: air and chest, registered when first used.
package net.minecraft;

public final class class_2246 {
    /**
     * Plain default blocks here, unlike the real AirBlock and ChestBlock.
     */
    public static final class_2248 field_10124 = class_2378.method_47984(class_7923.field_41175,
            class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", "air")), new class_2248(class_4970.class_2251.method_9637())).comp_349();
    public static final class_2248 field_10034 = class_2378.method_47984(class_7923.field_41175,
            class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", "chest")), new class_2248(class_4970.class_2251.method_9637())).comp_349();

    private class_2246() {
    }
}
