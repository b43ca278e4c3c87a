// Stand-in for Minecraft's ParticleProvider: makes a particle for a particle type's options.
package net.minecraft;

@FunctionalInterface
public interface class_707<T extends class_2394> {
    class_703 method_3090(T type, class_638 level, double x, double y, double z, double xd, double yd, double zd);
}
