/*
 * Backs the public inline particle registration functions with internal helpers; @PublishedApi is
 * what lets those inline functions call them. Client factories are not registered at once but
 * inside the builder's onSetup callback, which supplies the class_2396 to bind in Fabric's
 * ParticleFactoryRegistry.
 */
package invoke.kitty.kritter.registry.misc

import com.mojang.serialization.MapCodec
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.builder.Builder
import invoke.kitty.kritter.registry.api.builder.GenericBuilder
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry
import net.minecraft.class_2394
import net.minecraft.class_2396
import net.minecraft.class_4002
import net.minecraft.class_707
import net.minecraft.class_9129
import net.minecraft.class_9139

/**
 * Builds the entry made by [factory] under [name] with a [GenericBuilder] and registers it.
 */
@PublishedApi
internal inline fun <T : Any, V : T> Registrar<T>.entry(
    name: String,
    noinline factory: () -> V,
    builder: GenericBuilder<T, V>.() -> Unit,
): RegistryEntry<V> = GenericBuilder(this, createBuilderCallback(name), factory).apply(builder).register()

/**
 * Returns a constructor lambda rather than an instance, so each invocation builds a new
 * ParticleTypeImpl that shares these same codecs.
 */
@PublishedApi
internal fun <P : class_2394> particleTypeFactory(
    codec: MapCodec<P>,
    netCodec: class_9139<in class_9129, P>,
    overrideLimiter: Boolean,
): () -> class_2396<P> = { ParticleTypeImpl(codec, netCodec, overrideLimiter) }

@PublishedApi
internal fun <P : class_2394> Builder<class_2396<*>, out class_2396<P>>.registerFactory(
    factory: class_707<P>
) {
    onSetup {
        // The provider is bound to the class_2396 that onSetup passes in.
        ParticleFactoryRegistry.getInstance().register(it, factory)
    }
}

/**
 * Unlike registerFactory, this gives Fabric a PendingParticleFactory, so factory runs only when
 * Fabric calls it with a class_4002.
 */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun <P : class_2394> Builder<class_2396<*>, out class_2396<P>>.registerPendingFactory(
    factory: (class_4002) -> class_707<P>
) {
    onSetup {
        // The cast is needed because the builder only knows an out-projected type.
        ParticleFactoryRegistry.getInstance().register(it as class_2396<P>, ParticleFactoryRegistry.PendingParticleFactory { sprites -> factory(sprites) })
    }
}
