/*
 * Extension functions build a BlockEntityBuilder from a block-entity factory, apply the caller's
 * configuration block to it and register the result through the Registrar. The first blockEntity
 * registers at once under the given name. The experimental one returns a NamedEntryProvider and
 * builds nothing until doBuild supplies the name. renderer queues a setup hook only on the client
 * side, and create runs a registered entry's method_11032.
 */
package invoke.kitty.kritter.registry.blockEntity

import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.NamedEntryProvider
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.utils.ExperimentalRegistryApi
import invoke.kitty.kritter.utils.dsl.RegistriesDsl
import net.minecraft.class_2338
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_2680
import net.minecraft.class_5614
import net.minecraft.class_5616
import net.minecraft.class_827

@RegistriesDsl
inline fun <BE: class_2586> Registrar<class_2591<*>>.blockEntity(
    name: String,
    noinline factory: (class_2591<BE>, class_2338, class_2680) -> BE,
    builder: BlockEntityBuilder<BE>.() -> Unit = {}
): RegistryEntry<class_2591<BE>> = BlockEntityBuilder(this, createBuilderCallback(name), factory).apply(builder).register()

@ExperimentalRegistryApi
@RegistriesDsl
inline fun <BE: class_2586> Registrar<class_2591<*>>.blockEntity(
    noinline factory: (class_2591<BE>, class_2338, class_2680) -> BE,
    crossinline builder: BlockEntityBuilder<BE>.() -> Unit = {},
): NamedEntryProvider<class_2591<BE>> = object: NamedEntryProvider<class_2591<BE>> {
    // this@blockEntity is required because a plain this here would mean the anonymous provider
    // object, not the Registrar receiver.
    override fun doBuild(name: String): RegistryEntry<class_2591<BE>> = BlockEntityBuilder(this@blockEntity, createBuilderCallback(name), factory).apply(builder).register()
}

inline fun <BE: class_2586> BlockEntityBuilder<BE>.renderer(noinline factory: (class_5614.class_5615) -> class_827<in BE>) {
    // On any other side the function returns before onSetup, so no hook is queued and the renderer
    // factory is never invoked.
    if (Loader.ENVIRONMENT != Side.CLIENT) return

    onSetup {
        // The cast turns class_827<in BE> into class_827<BE>; generics are erased at runtime, so
        // it only satisfies the compiler.
        @Suppress("UNCHECKED_CAST")
        class_5616.method_32144(it, class_5614<BE> { ctx -> factory(ctx) as class_827<BE> })
    }
}

fun <BE: class_2586> RegistryEntry<out class_2591<BE>>.create(pos: class_2338, state: class_2680): BE? =
    get().method_11032(pos, state)
