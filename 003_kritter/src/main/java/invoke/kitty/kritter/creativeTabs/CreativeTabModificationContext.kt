/*
 * Declares edits on an existing creative tab's stacks. The accept overloads for items, item arrays
 * and stack varargs turn their input into stacks and forward to the single-stack or collection
 * accept. A plain method_45417 addition is routed to accept at the end, so an implementer supplies
 * only remove, replace and the two stack-based accept methods.
 */
package invoke.kitty.kritter.creativeTabs

import invoke.kitty.kritter.utils.extensions.asStack
import java.util.function.Predicate
import net.minecraft.class_1761
import net.minecraft.class_1799
import net.minecraft.class_1935

/**
 * Edits the stacks of an existing creative tab: removes, replaces or places them.
 */
interface CreativeTabModificationContext : CreativeTabContext {
    /**
     * Removes at most [max] stacks matching [predicate] from the lists [visibility] names.
     */
    fun remove(
        visibility: class_1761.class_7705 = class_1761.class_7705.field_40191,
        max: Int = Int.MAX_VALUE,
        predicate: Predicate<class_1799>
    )

    /**
     * Applies replacer to each stack in the lists that visibility names.
     */
    fun replace(visibility: class_1761.class_7705 = class_1761.class_7705.field_40191, replacer: (class_1799) -> class_1799)

    fun accept(placement: TabPlacement, stack: class_1799, visibility: class_1761.class_7705 = class_1761.class_7705.field_40191)

    fun accept(placement: TabPlacement, stacks: Collection<class_1799>, visibility: class_1761.class_7705 = class_1761.class_7705.field_40191)

    /**
     * Turns the item into a stack with asStack and forwards it to the single-stack accept.
     */
    fun accept(placement: TabPlacement, item: class_1935, visibility: class_1761.class_7705 = class_1761.class_7705.field_40191) =
        accept(placement, item.asStack(), visibility)

    /**
     * Maps each item to a stack and forwards the list to the collection accept.
     */
    fun accept(placement: TabPlacement, items: Array<out class_1935>, visibility: class_1761.class_7705 = class_1761.class_7705.field_40191) =
        accept(placement, items.map { it.asStack() }, visibility)

    /**
     * Because visibility follows the vararg, callers can set it only by name.
     */
    fun accept(placement: TabPlacement, vararg stacks: class_1799, visibility: class_1761.class_7705 = class_1761.class_7705.field_40191) =
        accept(placement, stacks.asList(), visibility)

    /**
     * Plain additions go to the end.
     */
    override fun method_45417(stack: class_1799, visibility: class_1761.class_7705) = accept(TabPlacement.END, stack, visibility)
}
