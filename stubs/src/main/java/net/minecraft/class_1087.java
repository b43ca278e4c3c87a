// Stand-in for Minecraft's BakedModel: a model ready to draw; the stand-in keeps only its display transforms.
package net.minecraft;

public interface class_1087 {
    class_809 method_4709();
}
