/*
 * Each doBuild call makes a fresh builder from the registrar's callback for that name, runs the
 * configuring lambda on it, then registers it.
 */
package invoke.kitty.kritter.registry.api.builder

import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.NamedEntryProvider
import invoke.kitty.kritter.registry.api.entry.RegistryEntry

public class EntryProvider<T : Any, V : T>(
    private val registrar: Registrar<T>,
    private val factory: () -> V,
    private val action: GenericBuilder<T, V>.() -> Unit,
) : NamedEntryProvider<V> {
    override fun doBuild(name: String): RegistryEntry<V> {
        val builder = GenericBuilder(registrar, registrar.createBuilderCallback<V>(name), factory)
        // The action runs before register, so any callbacks it adds are set when the entry is
        // accepted.
        action(builder)
        return builder.register()
    }
}
