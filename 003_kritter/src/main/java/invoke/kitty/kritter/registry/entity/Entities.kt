/*
 * Registers class_1299 entries through a Registrar by wrapping an EntityBuilder, either right away
 * under a given name or later through a NamedEntryProvider that builds once it is given a name.
 * The EntityBuilder extensions queue callbacks with onRegister or onSetup that hook the registered
 * entry into Fabric's attribute and renderer registries and into class_1317 spawn placement.
 * spawnEgg registers a class_1826 through the sibling registrar, and its factory reads the entity
 * builder's result.
 */
package invoke.kitty.kritter.registry.entity

import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.NamedEntryProvider
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.registry.item.ItemBuilder
import invoke.kitty.kritter.utils.ExperimentalRegistryApi
import invoke.kitty.kritter.utils.color.Color

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry
import net.fabricmc.fabric.api.`object`.builder.v1.entity.FabricDefaultAttributeRegistry
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1308
import net.minecraft.class_1309
import net.minecraft.class_1311
import net.minecraft.class_1317
import net.minecraft.class_1826
import net.minecraft.class_1937
import net.minecraft.class_2902
import net.minecraft.class_5132
import net.minecraft.class_5617
import net.minecraft.class_7924
import net.minecraft.class_897
import net.minecraft.class_9168

/**
 * Builds, applies the configuration lambda and registers in one expression, so the entry is keyed
 * by name.
 */
inline fun <reified E : class_1297> Registrar<class_1299<*>>.entity(
	name: String,
	category: class_1311,
	factory: class_1299.class_4049<E>,
	builder: EntityBuilder<E>.() -> Unit = {},
): RegistryEntry<class_1299<E>> = EntityBuilder(
	owner = this,
	handler = createBuilderCallback(name),
	category = category,
	factory = factory
).apply(builder).register()

/**
 * The builder lambda is noinline because the anonymous provider captures it for a later doBuild.
 */
@ExperimentalRegistryApi
inline fun <reified E : class_1297> Registrar<class_1299<*>>.entity(
	category: class_1311,
	factory: class_1299.class_4049<E>,
	noinline builder: EntityBuilder<E>.() -> Unit = {},
): NamedEntryProvider<class_1299<E>> = object : NamedEntryProvider<class_1299<E>> {
	// this@entity is the receiver registrar, not the anonymous provider object.
	override fun doBuild(name: String): RegistryEntry<class_1299<E>> = EntityBuilder(
		owner = this@entity,
		handler = this@entity.createBuilderCallback(name),
		category = category,
		factory = factory
	).apply(builder).register()
}

fun EntityBuilder<out class_1309>.attributes(supplier: () -> class_5132.class_5133) {
	// supplier is only called inside the callback, when the entry is registered.
	onRegister {
		FabricDefaultAttributeRegistry.register(it, supplier().method_26866())
	}
}

fun <E : class_1308> EntityBuilder<E>.spawnPlacement(
	decorator: class_9168,
	heightmap: class_2902.class_2903,
	predicate: class_1317.class_4306<E>,
) {
	onRegister {
		class_1317.method_20637(it, decorator, heightmap, predicate)
	}
}

fun EntityBuilder<out class_1308>.spawnEgg(
	backgroundColor: Color,
	dotColor: Color,
	builder: ItemBuilder<class_1826>.() -> Unit = {},
): RegistryEntry<class_1826> {
	// The egg goes into a different registrar than the entity itself, obtained from the owner.
	val itemRegistrar = owner.sibling(class_7924.field_41197)
	return ItemBuilder(
		owner = itemRegistrar,
		handler = itemRegistrar.createBuilderCallback(name + "_spawn_egg"),
		factory = { properties ->
			class_1826(
				result!!.get() as class_1299<out class_1308>,
				backgroundColor.toInt(),
				dotColor.toInt(),
				properties,
			)
		}
	).apply(builder).register()
}

fun <E : class_1297> EntityBuilder<E>.renderer(
	rendererFactory: (class_5617.class_5618) -> class_897<in E>,
) {
	// The side is checked while configuring, so a non-client environment never queues the renderer
	// callback.
	if (Loader.ENVIRONMENT == Side.CLIENT) onSetup {
		EntityRendererRegistry.register(it) { ctx -> rendererFactory(ctx) }
	}
}

fun <E : class_1297> RegistryEntry<out class_1299<E>>.create(level: class_1937): E? =
	get().method_5883(level)

// Variant taking the level from the calling context instead of an argument
context(level: class_1937)
/**
 * get() must hold a class_1299, otherwise the cast throws ClassCastException.
 */
@JvmName("createContextual")
fun RegistryEntry<*>.create(): class_1297? =
	(get() as class_1299<*>).method_5883(level)
