/*
 * Subclasses class_2400 only to forward overrideLimiter to its constructor.
 */
package invoke.kitty.kritter.registry.misc

import net.minecraft.class_2400

@PublishedApi
internal class SimpleParticleTypeImpl(overrideLimiter: Boolean) :
    class_2400(overrideLimiter)
