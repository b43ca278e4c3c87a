// Stand-in for Minecraft's SoundEvents: the intentionally empty sound, registered when first used.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_42593 = register("intentionally_empty");

    private class_3417() {
    }

    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        return class_2378.method_47984(class_7923.field_41172, class_5321.method_29179(class_7924.field_41225, id), class_3414.method_47908(id)).comp_349();
    }
}
