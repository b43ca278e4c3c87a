package invoke.kitty.kritter.registry.api

import invoke.kitty.kritter.platform.impl.KritterHooks
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.registry.impl.ImmediateRegistrarImpl
import invoke.kitty.kritter.utils.dsl.RegistriesDsl
import invoke.kitty.kritter.utils.function.andThen

import net.minecraft.class_2378
import net.minecraft.class_5321

/**
 * Iterating yields the entries held by this registrar.
 */
public interface Registrar<T : Any> : Iterable<RegistryEntry<out T>> {

    /**
     * Holds the key and pending callbacks for one named entry; acceptEntry gets the factory and
     * the entry to fill.
     */
    public interface BuilderCallback<T : Any, V : T> {
        public val key: class_5321<T>

        public var onSetup: (V.() -> Unit)?
        public var onRegister: (V.() -> Unit)?

        public fun acceptEntry(source: () -> V, target: RegistryEntry<out V>)

        /**
         * Chains these callbacks onto other's instead of replacing them; null callbacks here leave
         * other unchanged.
         */
        public fun copyCallbacksTo(other: BuilderCallback<T, out V>) {
            onRegister?.let { other.onRegister = other.onRegister andThen it }
            onSetup?.let { other.onSetup = other.onSetup andThen it }
        }
    }

    /**
     * The namespace of this registrar.
     */
    public val namespace: String

    /**
     * The registry key.
     */
    public val registry: class_5321<class_2378<T>>

    /**
     * Creates a sibling [Registrar] for a different registry.
     */
    public fun <R : Any> sibling(registry: class_5321<class_2378<R>>): Registrar<R>

    /**
     * Creates a new [BuilderCallback] for the specified name.
     */
    public fun <V : T> createBuilderCallback(name: String): BuilderCallback<T, V>

    /**
     * Gets the [RegistryEntry] for the specified name, or null if there is none.
     */
    public operator fun get(name: String): RegistryEntry<T>?

    /**
     * Gets the [RegistryEntry] for the specified key, or null if there is none.
     */
    public operator fun get(key: class_5321<T>): RegistryEntry<T>?

    /**
     * Registers all entries in the registrar.
     */
    public fun register()
}

/**
 * Creates a new [Registrar] for the specified [registry] in the given [namespace].
 * Use [Registrar.sibling] to create registrars for other registries with the same namespace.
 */
@RegistriesDsl
public fun <T : Any> Registrar(
    namespace: String,
    registry: class_5321<class_2378<T>>
): Registrar<T> = if (KritterHooks.isInitPhase) {
    // The phase is read once, when the registrar is created.
    ImmediateRegistrarImpl(namespace, registry, false)
} else {
    ImmediateRegistrarImpl(namespace, registry, false)
}
