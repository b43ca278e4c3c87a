// Stand-in for Minecraft's SpriteSet: the sprites of a particle type, picked by age.
package net.minecraft;

public interface class_4002 {
    class_1058 method_18138(int age, int lifetime);
}
