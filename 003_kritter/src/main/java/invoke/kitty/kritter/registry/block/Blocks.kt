/*
 * Provides DSL extensions for declaring blocks on a registrar and setting up how they render on
 * the client. block builds a BlockBuilder, applies the caller's configuration and registers it.
 * renderType and colorProvider queue client-only hooks through onSetup, and each hook receives the
 * registered block. The remaining properties read values from a registry entry.
 */
package invoke.kitty.kritter.registry.block

import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import invoke.kitty.kritter.platform.common.BlockColorProvider
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.NamedEntryProvider
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.utils.ExperimentalRegistryApi
import invoke.kitty.kritter.utils.IS_DATAGEN
import invoke.kitty.kritter.utils.dsl.RegistriesDsl

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry
import net.minecraft.class_1792
import net.minecraft.class_2248
import net.minecraft.class_2680
import net.minecraft.class_322
import net.minecraft.class_4970

@RegistriesDsl
public inline fun <B : class_2248> Registrar<class_2248>.block(
	name: String,
	noinline factory: (class_4970.class_2251) -> B,
	builder: BlockBuilder<B>.() -> Unit = {}
): RegistryEntry<B> =
	BlockBuilder(this, createBuilderCallback(name), factory).apply(builder).register()

@RegistriesDsl @ExperimentalRegistryApi
public inline fun <B : class_2248> Registrar<class_2248>.block(
	noinline factory: (class_4970.class_2251) -> B,
	noinline builder: BlockBuilder<B>.() -> Unit = {}
): NamedEntryProvider<B> =
	object : NamedEntryProvider<B> {
		// The name is only known once doBuild is called, and only then is the named overload used.
		override fun doBuild(name: String): RegistryEntry<B> =
			block(name, factory, builder)
	}

/**
 * @see [BlockRenderType]
 */
public var BlockBuilder<*>.renderType: BlockRenderType
	get() = error("Cannot get value of builder property")
	set(value) {
		// Registers only on the client outside data generation, so on a server or during datagen
		// setting this does nothing.
		if (Loader.ENVIRONMENT == Side.CLIENT && !IS_DATAGEN)
			onSetup { BlockRenderLayerMap.INSTANCE.putBlock(it, value.toRenderType()) }
	}

public fun <B : class_2248> BlockBuilder<B>.colorProvider(value: BlockColorProvider<in B>) {
	if (Loader.ENVIRONMENT == Side.CLIENT && !IS_DATAGEN)
		onSetup {
			// The provider also receives the block.
			ColorProviderRegistry.BLOCK.register(
				class_322 { state, getter, pos, tintIndex -> value.getColor(it, state!!, getter, pos, tintIndex) },
				it
			)
		}
}

/**
 * Gets the item of the block held by this entry, if the entry has a value
 * @see net.minecraft.world.level.block.Block.asItem
 */
public val RegistryEntry<out class_2248>.item: class_1792?
	get() = value?.method_8389()

/**
 * Reads through get() rather than the nullable value that item uses.
 */
public val RegistryEntry<out class_2248>.defaultBlockState: class_2680
	get() = get().method_9564()
