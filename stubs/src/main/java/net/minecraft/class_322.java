// Stand-in for Minecraft's BlockColor: the tint of a block state at a position.
package net.minecraft;

@FunctionalInterface
public interface class_322 {
    int method_1697(class_2680 state, class_1920 level, class_2338 pos, int tintIndex);
}
