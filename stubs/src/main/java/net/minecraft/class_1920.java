// Stand-in for Minecraft's BlockAndTintGetter: the world view a block colour is asked in.
package net.minecraft;

public interface class_1920 {
}
