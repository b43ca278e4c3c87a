// Stand-in for Minecraft's MultiBufferSource: the vertex consumer for each render type.
package net.minecraft;

@FunctionalInterface
public interface class_4597 {
    class_4588 method_22991(class_1921 renderType);
}
