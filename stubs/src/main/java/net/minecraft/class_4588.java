// Stand-in for Minecraft's VertexConsumer: takes vertex data for drawing.
package net.minecraft;

public interface class_4588 {
    class_4588 method_1336(int red, int green, int blue, int alpha);
}
