package invoke.kitty.kritter.utils.particles

import net.minecraft.class_2394

/**
 * Particle options written with kotlinx.serialization; [P] is the implementing class itself.
 */
interface SerializableParticleOptions<P : SerializableParticleOptions<P>> : class_2394
