// Stand-in for Minecraft's RenderBuffers: the level renderer's buffers (no GL behind them).
package net.minecraft;

public class class_4599 {
    private final class_4597 field_20958 = new class_4597() {
    };

    public class_4597 method_23000() {
        return field_20958;
    }
}
