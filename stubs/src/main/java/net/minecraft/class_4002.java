// Stand-in for Minecraft's SpriteSet: the sprites of a particle type (nothing is drawn, so none are picked).
package net.minecraft;

public interface class_4002 {
}
