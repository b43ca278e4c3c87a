// Stand-in for Minecraft's ParticleOptions: a particle's type and settings.
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();
}
