// Stand-in for Minecraft's AttributeSupplier: a mob type's default attributes (the stand-in game defines none).
package net.minecraft;

public class class_5132 {
    private class_5132() {
    }

    public static class_5133 method_26861() {
        return new class_5133();
    }

    public static class class_5133 {
        public class_5132 method_26866() {
            return new class_5132();
        }
    }
}
