/*
 * Subclasses class_2396 to keep a caller-supplied MapCodec and class_9139 stream codec, returns
 * each from its override and passes overrideLimiter to the superclass constructor.
 */
package invoke.kitty.kritter.registry.misc

import com.mojang.serialization.MapCodec
import net.minecraft.class_2394
import net.minecraft.class_2396
import net.minecraft.class_9129
import net.minecraft.class_9139

@PublishedApi
internal class ParticleTypeImpl<P : class_2394>(
    private val codec: MapCodec<P>,
    private val netCodec: class_9139<in class_9129, P>,
    overrideLimiter: Boolean,
) : class_2396<P>(overrideLimiter) {
    override fun method_29138(): MapCodec<P> = codec

    override fun method_56179(): class_9139<in class_9129, P> = netCodec
}
