/*
 * Queues entries as they are accepted, then on register creates each value from its factory in
 * queue order and stores it into the registry found by key. The registry lookup is deferred until
 * first use, so a missing registry fails at registration, not at construction. Setup callbacks are
 * deferred to LateInitEvent.
 */
package invoke.kitty.kritter.registry.impl

import invoke.kitty.kritter.events.LateInitEvent
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.RegistryEntry

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_5321
import net.minecraft.class_7923

class ImmediateRegistrarImpl<T : Any>(
    namespace: String,
    registry: class_5321<class_2378<T>>,
    isSibling: Boolean
) : BaseRegistrarImpl<T>(namespace, registry, isSibling) {
    private val toRegister = ArrayDeque<Registration>()

    /**
     * Resolved on the first doRegister; it throws IllegalStateException when no registry matches
     * the key.
     */
    private val actualRegistry by lazy(LazyThreadSafetyMode.NONE) {
        class_7923.field_41167.method_17966(registry.method_29177())
            .orElseThrow {
                IllegalStateException("Provided registry $registry does not exist, it is probably a dynamic registry that must be populated through data. You can use a dynamic registrar to datagen it when kritter-datagen becomes available")
            } as class_2378<T>
    }

    override fun <V : T> createBuilderCallback(name: String): Registrar.BuilderCallback<T, V> = Registration(name) as Registrar.BuilderCallback<T, V>

    override fun <R : Any> sibling(registry: class_5321<class_2378<R>>): Registrar<R> {
        return siblings.getOrPut(registry) { ImmediateRegistrarImpl(namespace, registry, true) } as Registrar<R>
    }

    override fun doRegister() {
        while (true) {
            // Entries accepted while a factory or onRegister callback runs are appended to the
            // queue and drained in this same loop.
            val reg = toRegister.removeFirstOrNull() ?: break
            val factoryResult = reg.factory()
            val registered = class_2378.method_47984(actualRegistry, reg.key, factoryResult)
            reg.entry.bind(registered)
            // onRegister receives the factory's value, while the entry is bound to the value that
            // registration returned.
            reg.onRegister?.invoke(factoryResult)
        }
    }

    private inner class Registration(name: String) : Registrar.BuilderCallback<T, T> {
        override val key: class_5321<T> = class_5321.method_29179(registry, class_2960.method_60655(namespace, name))
        lateinit var entry: RegistryEntry<out T>
        lateinit var factory: () -> T
        override var onRegister: ((T) -> Unit)? = null
        override var onSetup: ((T) -> Unit)? = null

        override fun acceptEntry(source: () -> T, target: RegistryEntry<out T>) {
            entry = target
            factory = source
            @Suppress("UNCHECKED_CAST")
            entries[key] = target as RegistryEntry<T>

            toRegister.add(this)

            onSetup?.also { setup ->
                LateInitEvent.subscribe { target.value?.also(setup) }
            }
        }
    }
}
