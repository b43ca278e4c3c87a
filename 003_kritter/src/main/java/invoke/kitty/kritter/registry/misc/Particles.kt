package invoke.kitty.kritter.registry.misc

import com.mojang.serialization.MapCodec
import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.builder.Builder
import invoke.kitty.kritter.registry.api.builder.GenericBuilder
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.serialization.KMapCodec
import invoke.kitty.kritter.serialization.buf.KStreamCodec
import invoke.kitty.kritter.serialization.builtins.minecraftSerializersModule
import invoke.kitty.kritter.utils.particles.SerializableParticleOptions
import net.minecraft.class_2394
import net.minecraft.class_2396
import net.minecraft.class_2400
import net.minecraft.class_4002
import net.minecraft.class_638
import net.minecraft.class_703
import net.minecraft.class_707
import net.minecraft.class_9129
import net.minecraft.class_9139

/**
 * Creates a new [class_2400] with the given [name]
 * with a builder constructed from this registry.
 *
 * @param overrideLimiter If true, ignores the "maximum particles" client setting.
 * @param builder A lambda to further configure the builder
 *
 * @see class_2400
 */
inline fun Registrar<class_2396<*>>.simpleParticleType(
    name: String,
    overrideLimiter: Boolean = false,
    builder: GenericBuilder<class_2396<*>, class_2400>.() -> Unit = {}
): RegistryEntry<class_2400> = entry(name, { SimpleParticleTypeImpl(overrideLimiter) }, builder)

/**
 * Creates a new [class_2396] with kotlinx.serialization-based codecs.
 *
 * @param P The type of [SerializableParticleOptions]
 * @param name The name of the particle type to register
 * @param builder A lambda to further configure the builder
 */
inline fun <reified P : SerializableParticleOptions<P>> Registrar<class_2396<*>>.particleType(
    name: String,
    overrideLimiter: Boolean = false,
    builder: GenericBuilder<class_2396<*>, class_2396<P>>.() -> Unit = {}
): RegistryEntry<class_2396<P>> {
    // Both codecs use minecraftSerializersModule, so the saved and networked forms of P go through
    // the same serializers.
    val factory = particleTypeFactory(
        KMapCodec<P>(minecraftSerializersModule),
        KStreamCodec<P>(minecraftSerializersModule),
        overrideLimiter
    )
    // entry receives the factory, not an instance, so no particle type object exists until that
    // lambda is invoked.
    return entry(name, factory, builder)
}

/**
 * Creates a new [class_2396] with a custom codec and network codec.
 *
 * @param P The type of [class_2394]
 * @param name The name of the particle type to register
 * @param codec A MapCodec for encoding the [class_2394]
 * @param netCodec A stream codec for encoding the [class_2394]
 * @param builder A lambda to further configure the builder
 */
inline fun <P : class_2394> Registrar<class_2396<*>>.particleType(
    name: String,
    codec: MapCodec<P>,
    netCodec: class_9139<in class_9129, P>,
    overrideLimiter: Boolean = false,
    builder: GenericBuilder<class_2396<*>, class_2396<P>>.() -> Unit = {}
): RegistryEntry<class_2396<P>> {
    val factory = particleTypeFactory(
        codec,
        netCodec,
        overrideLimiter
    )
    return entry(name, factory, builder)
}

/**
 * Registers a [class_707] for this [class_2396] on the client.
 *
 * @see registerPendingFactory
 *
 * @param factory The particle provider for the particle type.
 */
inline fun <P : class_2394> Builder<class_2396<*>, out class_2396<P>>.factory(
    crossinline factory: (
        type: P,
        level: class_638,
        x: Double,
        y: Double,
        z: Double,
        xd: Double,
        yd: Double,
        zd: Double
    ) -> class_703?
) {
    // A factory is registered only on the client; on any other side this call does nothing and
    // ParticleFactoryRegistry is never reached.
    if (Loader.ENVIRONMENT == Side.CLIENT) {
        // The lambda is converted to class_707. factory must be crossinline because it runs inside
        // this non-inline lambda rather than at the call site.
        registerFactory { type, level, x, y, z, xd, yd, zd ->
            factory(type, level, x, y, z, xd, yd, zd)
        }
    }
}

/**
 * Registers a pending particle factory for this [class_2396] on the client.
 *
 * @see registerFactory
 *
 * @param factory A particle factory creator method
 */
inline fun <P : class_2394> Builder<class_2396<*>, out class_2396<P>>.factory(
    crossinline factory: (class_4002) -> class_707<P>
) {
    // Same client-only guard as the other overload. factory is crossinline because it is called
    // later, from inside the onSetup callback.
    if (Loader.ENVIRONMENT == Side.CLIENT) {
        registerPendingFactory { factory(it) }
    }
}
