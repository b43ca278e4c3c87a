package invoke.kitty.kritter.registry.api.entry

/**
 * Builds and registers an entry once its name is known.
 */
fun interface NamedEntryProvider<T> {
    fun doBuild(name: String): RegistryEntry<T>
}
