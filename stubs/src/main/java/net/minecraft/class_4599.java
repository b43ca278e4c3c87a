// Stand-in for Minecraft's RenderBuffers: the level renderer's buffers; with no GL, their vertices go nowhere.
package net.minecraft;

public class class_4599 {
    private static final class_4588 DISCARD = new class_4588() {
        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            return this;
        }
    };
    private final class_4597 field_20958 = renderType -> DISCARD;

    public class_4597 method_23000() {
        return field_20958;
    }
}
