package invoke.kitty.kritter.registry.api.entry

import kotlin.reflect.KProperty

/**
 * Builds and registers an entry once its name is known: `val name by provider` names it after the property.
 */
fun interface NamedEntryProvider<T> {
    fun doBuild(name: String): RegistryEntry<T>

    operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): RegistryEntry<T> = doBuild(property.name)
}
