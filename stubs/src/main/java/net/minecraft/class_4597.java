// Stand-in for Minecraft's MultiBufferSource: where a frame's vertices go (nothing asks it for a buffer here).
package net.minecraft;

public interface class_4597 {
}
