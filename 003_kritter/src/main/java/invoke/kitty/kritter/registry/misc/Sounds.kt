package invoke.kitty.kritter.registry.misc

import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.builder.GenericBuilder
import invoke.kitty.kritter.registry.api.entry.NamedEntryProvider
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.utils.ExperimentalRegistryApi
import net.minecraft.class_2960
import net.minecraft.class_3414

/**
 * Registers a new [class_3414] in the registry with the given [name].
 *
 * If no [range] is specified, the sound is created without a fixed range.
 *
 * @receiver The registry to register the sound in.
 * @param name the name of the sound.
 * @param range the clip range of the sound.
 * @return A [RegistryEntry] with the registered sound.
 */
public inline fun Registrar<class_3414>.soundEvent(
    name: String,
    range: Float? = null,
    action: GenericBuilder<class_3414, class_3414>.() -> Unit = {},
): RegistryEntry<class_3414> {
    val id = class_2960.method_60655(namespace, name)
    // Kept as a lambda so the sound is built only when the builder calls it. A non-null range
    // becomes the fixed range; null creates the sound without one.
    val factory = { range?.let { class_3414.method_47909(id, it) } ?: class_3414.method_47908(id) }

    // The action runs before register, so its settings apply to the entry being registered.
    return GenericBuilder(this, createBuilderCallback(name), factory)
        .also(action)
        .register()
}

/**
 * Access to a [soundEvent] from the [Registrar] instance.
 */
@ExperimentalRegistryApi
public val Registrar<class_3414>.soundEvent: NamedEntryProvider<class_3414>
    get() = NamedEntryProvider { soundEvent(it) }
