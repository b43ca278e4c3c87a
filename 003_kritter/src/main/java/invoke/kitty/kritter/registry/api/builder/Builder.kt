package invoke.kitty.kritter.registry.api.builder

import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.utils.dsl.RegistriesDsl
import invoke.kitty.kritter.utils.extensions.id
import invoke.kitty.kritter.utils.function.andThen

import net.minecraft.class_5321

/**
 * Base class for builders that create and register entries of a [Registrar].
 */
@RegistriesDsl
public abstract class Builder<T : Any, V : T>(
    public val owner: Registrar<T>,
    protected val handler: Registrar.BuilderCallback<T, V>
) {
    /**
     * The key of the entry.
     */
    public val key: class_5321<T> get() = handler.key

    /**
     * The name of this Builder.
     */
    public val name: String get() = key.id.method_12832()

    /**
     * The [RegistryEntry] of this Builder, or null if it hasn't been registered yet.
     */
    public val result: RegistryEntry<V>?
        get() = owner[name]?.let {
            // The registrar keeps entries as RegistryEntry<T>; this cast assumes the entry under
            // this name holds a V.
            @Suppress("UNCHECKED_CAST")
            it as RegistryEntry<V>
        }

    /**
     * Adds a callback for registering the object.
     */
    public fun onRegister(callback: (V) -> Unit) {
        // Chains onto any earlier callback instead of replacing it, so repeated calls all take
        // effect.
        handler.onRegister = handler.onRegister andThen callback
    }

    /**
     * Adds a callback to the setup phase.
     */
    public fun onSetup(callback: (V) -> Unit) {
        handler.onSetup = handler.onSetup andThen callback
    }

    /**
     * Creates a new empty [V] instance, to be customised later by the Builder.
     */
    protected abstract fun createEntry(): V

    /**
     * Copies all callbacks from the other [Builder] to this one.
     */
    public open fun copyFrom(other: Builder<T, in V>) {
        // Adds other's callbacks to this builder's handler; other keeps its own.
        other.handler.copyCallbacksTo(handler)
    }

    /**
     * Registers the object.
     */
    public open fun register(): RegistryEntry<V> {
        // The entry starts from the key alone; createEntry is passed uncalled, so the handler
        // decides when the value is made.
        val entry = RegistryEntry<V>(key)
        handler.acceptEntry(this::createEntry, entry)
        return entry
    }
}
