// Stand-in for Minecraft's Particle: a particle made at a position in a level (nothing is drawn).
package net.minecraft;

public abstract class class_703 {
    protected class_703(class_638 level, double x, double y, double z) {
    }
}
