// Stand-in for Minecraft's Camera: where the level is seen from.
package net.minecraft;

public class class_4184 {
    private final class_243 field_18712 = new class_243(0, 0, 0);

    public class_243 method_19326() {
        return field_18712;
    }
}
