/*
 * Two registrar extensions create a CreativeTabBuilder, run the caller's block on it and register
 * the result; the named form does this at once, while the unnamed one returns a provider that
 * waits until doBuild supplies a name.
 */
package invoke.kitty.kritter.registry.creativeTab

import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.NamedEntryProvider
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.utils.ExperimentalRegistryApi
import invoke.kitty.kritter.utils.dsl.RegistriesDsl
import net.minecraft.class_1761

@ExperimentalRegistryApi
@RegistriesDsl
public inline fun Registrar<class_1761>.creativeTab(
    row: class_1761.class_7915? = null,
    column: Int = -1,
    crossinline builder: CreativeTabBuilder.() -> Unit = {},
): NamedEntryProvider<class_1761> = object : NamedEntryProvider<class_1761> {
    override fun doBuild(name: String): RegistryEntry<class_1761> {
        // The builder block is crossinline because it runs inside this object's method, not in the
        // inline body itself.
        return CreativeTabBuilder(this@creativeTab, this@creativeTab.createBuilderCallback(name), row, column ).apply(builder).register()
    }
}

@RegistriesDsl
public inline fun Registrar<class_1761>.creativeTab(
    name: String,
    row: class_1761.class_7915? = null,
    column: Int = -1,
    builder: CreativeTabBuilder.() -> Unit = {},
): RegistryEntry<class_1761> {
    // Registers immediately under the given name.
    return CreativeTabBuilder(this, createBuilderCallback(name), row, column ).apply(builder).register()
}
