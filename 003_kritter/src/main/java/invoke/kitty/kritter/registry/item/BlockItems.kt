/*
 * Lets a BlockBuilder register a matching item in the sibling item registrar. Each overload builds
 * an ItemBuilder whose factory reads the block builder's result at creation time, then runs the
 * caller's action. Once the item is registered, it stores the registered value in
 * class_1792.field_8003. One overload takes a custom factory; the other always builds a class_1747
 * from the block.
 */
package invoke.kitty.kritter.registry.item

import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.RegistryEntry
import invoke.kitty.kritter.registry.block.BlockBuilder
import net.minecraft.class_1747
import net.minecraft.class_1792
import net.minecraft.class_2248
import net.minecraft.class_7924

/**
 * factory must be noinline because it is captured by the lambda that the ItemBuilder stores and
 * calls later.
 */
public inline fun <B: class_2248, reified I: class_1747> BlockBuilder<B>.item(
    name: String = this.name,
    noinline factory: (B, class_1792.class_1793) -> I,
    action: ItemBuilder<I>.() -> Unit = {},
): RegistryEntry<I> {
    val registrar = owner.getBlockItems()
    val builder = ItemBuilder(
        owner = registrar,
        handler = registrar.createBuilderCallback(name),
        factory = {
            factory(result!!.get(), it)
        }
    )
    builder.action()
    // Link the block to its item so the block-to-item lookup finds it
    builder.onRegister {
        // The key is the built item's method_7711() value, and the value is the object handed to
        // the register callback.
        class_1792.field_8003[builder.result!!.get().method_7711()] = it
    }
    return builder.register()
}

public inline fun BlockBuilder<*>.item(
    name: String = this.name,
    action: ItemBuilder<class_1747>.() -> Unit = {},
): RegistryEntry<class_1747> {
    val registrar = owner.getBlockItems()
    val builder = ItemBuilder(
        owner = registrar,
        handler = registrar.createBuilderCallback(name),
        factory = {
            class_1747(result!!.get(), it)
        }
    )
    builder.action()
    // Link the block to its item so the block-to-item lookup finds it
    builder.onRegister {
        class_1792.field_8003[builder.result!!.get().method_7711()] = it
    }
    return builder.register()
}

/**
 * Both item overloads call this to find the item registrar that shares the block registrar's
 * context, keyed by class_7924.field_41197.
 */
public fun Registrar<class_2248>.getBlockItems(): Registrar<class_1792> = sibling(class_7924.field_41197)
