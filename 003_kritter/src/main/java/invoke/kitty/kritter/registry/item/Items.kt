/*
 * Registration helpers for items. The named item registers at once. The experimental overload
 * returns a provider that builds and registers only when doBuild gets a name. creativeTab adds the
 * registered item to a tab from a register callback. colorProvider adds a tint callback during
 * setup, but only on the client outside datagen.
 */
package invoke.kitty.kritter.registry.item

import invoke.kitty.kritter.creativeTabs.CreativeTabs
import invoke.kitty.kritter.creativeTabs.TabPlacement
import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import invoke.kitty.kritter.platform.common.ItemColorProvider
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.NamedEntryProvider
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.registry.api.entry.key
import invoke.kitty.kritter.utils.ExperimentalRegistryApi
import invoke.kitty.kritter.utils.IS_DATAGEN
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry
import net.minecraft.class_1761
import net.minecraft.class_1792
import net.minecraft.class_326
import net.minecraft.class_5321

public inline fun <reified I: class_1792> Registrar<class_1792>.item(
    name: String,
    noinline factory: (class_1792.class_1793) -> I,
    action: ItemBuilder<I>.() -> Unit = {},
): RegistryEntry<I> {
    val builder = ItemBuilder(
        owner = this,
        handler = createBuilderCallback(name),
        factory = factory
    )
    builder.action()
    return builder.register()
}

/**
 * action is noinline because the anonymous object keeps it for later. Each doBuild call creates a
 * new ItemBuilder and registers a separate entry.
 */
@ExperimentalRegistryApi
public inline fun <reified I: class_1792> Registrar<class_1792>.item(
    noinline factory: (class_1792.class_1793) -> I,
    noinline action: ItemBuilder<I>.() -> Unit = {},
): NamedEntryProvider<I> = object : NamedEntryProvider<I> {
    override fun doBuild(name: String): RegistryEntry<I> {
        val builder = ItemBuilder(
            owner = this@item,
            handler = this@item.createBuilderCallback(name),
            factory = factory
        )
        builder.action()
        return builder.register()
    }
}

/**
 * Nothing is added to the tab until the item registers. The callback then asks CreativeTabs to
 * place the registered value by placement and visibility, ignoring the lambda's parameter.
 */
public fun ItemBuilder<*>.creativeTab(
    tab: class_5321<class_1761>,
    placement: TabPlacement = TabPlacement.END,
    visibilty: class_1761.class_7705 = class_1761.class_7705.field_40191
) = onRegister {
    CreativeTabs.modify(tab) { _ ->
        accept(placement, it, visibilty)
    }
}

/**
 * Resolves the entry to its key and delegates, so both overloads share one path.
 */
public fun ItemBuilder<*>.creativeTab(
    tab: RegistryEntry<class_1761>,
    placement: TabPlacement = TabPlacement.END,
    visibilty: class_1761.class_7705 = class_1761.class_7705.field_40191
) = creativeTab(tab.key, placement, visibilty)

public fun <I: class_1792> ItemBuilder<I>.colorProvider(value: ItemColorProvider<I>) {
    // The side and datagen check runs when colorProvider is called. On a server or in datagen, no
    // setup callback is ever scheduled. Inside, it is the setup argument, used both for the
    // provider and as the target item.
    if (Loader.ENVIRONMENT == Side.CLIENT && !IS_DATAGEN) onSetup {
        // stack!! throws if the color callback passes a null stack.
        ColorProviderRegistry.ITEM.register(class_326 { stack, tintIndex -> value.getColor(it, stack!!, tintIndex) }, it)
    }
}
