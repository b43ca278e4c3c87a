/*
 * Adapts FabricItemGroupEntries to CreativeTabModificationContext. Removals and replacements test
 * the requested visibility with accepts against field_40192 and field_40193 to choose the display
 * list, the search-tab list or both. Insertions map each TabPlacement onto a call on the wrapped
 * entries.
 */
package invoke.kitty.kritter.creativeTabs.impl.platform

import invoke.kitty.kritter.creativeTabs.CreativeTabModificationContext
import invoke.kitty.kritter.creativeTabs.TabPlacement
import invoke.kitty.kritter.creativeTabs.impl.accepts
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries
import net.minecraft.class_1761
import net.minecraft.class_1799
import net.minecraft.class_7699
import java.util.function.Predicate

/**
 * Wrapper for [FabricItemGroupEntries] with tab context
 */
internal class CreativeTabContextImpl(private val entries: FabricItemGroupEntries) : CreativeTabModificationContext {

	override val parameters: class_1761.class_8128 get() = entries.context

	override val enabledFeatures: class_7699 get() = entries.enabledFeatures

	override fun remove(
		visibility: class_1761.class_7705,
		max: Int,
		predicate: Predicate<class_1799>
	) {
		// The two checks are independent, so a single call can edit both lists.
		if (class_1761.class_7705.field_40192 accepts visibility)
			entries.displayStacks.removeStacks(predicate, max)
		if (class_1761.class_7705.field_40193 accepts visibility)
			entries.searchTabStacks.removeStacks(predicate, max)
	}

	override fun replace(
		visibility: class_1761.class_7705,
		replacer: (class_1799) -> class_1799
	) {
		if (class_1761.class_7705.field_40192 accepts visibility)
			// Every stack is passed through replacer and overwritten with its result, with no
			// filtering.
			entries.displayStacks.replaceAll { replacer(it) }
		if (class_1761.class_7705.field_40193 accepts visibility)
			entries.searchTabStacks.replaceAll { replacer(it) }
	}

	override fun accept(
		placement: TabPlacement, stack: class_1799, visibility: class_1761.class_7705
	) {
		// AFTER and BEFORE wrap the stack in a one-element list so they reuse the predicate-based
		// insertion of the collection overload.
		when (placement) {
			is TabPlacement.AFTER -> accept(placement, listOf(stack), visibility)
			is TabPlacement.BEFORE -> accept(placement, listOf(stack), visibility)
			TabPlacement.END -> entries.method_45417(stack, visibility)
			TabPlacement.START -> entries.prepend(stack, visibility)
		}
	}

	override fun accept(
		placement: TabPlacement, stacks: Collection<class_1799>, visibility: class_1761.class_7705
	) {
		when (placement) {
			is TabPlacement.AFTER -> entries.addAfter(placement.predicate, stacks, visibility)
			is TabPlacement.BEFORE -> entries.addBefore(placement.predicate, stacks, visibility)
			TabPlacement.END -> entries.method_45424(stacks, visibility)
			// A predicate that is always true matches the first existing stack, so the new stacks
			// go in front of it.
			TabPlacement.START -> entries.addBefore({ true }, stacks, visibility)
		}
	}

	private fun MutableList<class_1799>.removeStacks(predicate: Predicate<class_1799>, max: Int) {
		// removes at most [max] stacks that match the predicate
		var count = 0
		// Because && short-circuits, count only rises on matches, so the earliest max matches in
		// list order are removed. With max 2 and three matches, count reaches 3 on the third match
		// and that stack stays. A max of zero or less removes nothing.
		this.removeAll { predicate.test(it) && ++count <= max }
	}
}
