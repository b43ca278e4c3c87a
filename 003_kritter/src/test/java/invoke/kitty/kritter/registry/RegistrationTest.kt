/*
 * Tests the registration layer through the example mod's entries and through fresh Registrar
 * instances. RegistrationTest checks that each kind reached the game's registries, that client
 * parts are bound, and how sibling registrars, builder copies and callbacks order themselves.
 * RegistryEntriesTest covers entry lookup, key resolution, duplicates, lazy sounds and the tag
 * helpers. CreativeTabsTest builds tabs and replays one modification listener with a different
 * edit per check. Most tests first read GameStart.steps so the game and the example mod are set
 * up.
 */
package invoke.kitty.kritter.registry

import invoke.kitty.kritter.blockEntity.BlockWithEntity
import invoke.kitty.kritter.creativeTabs.*
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.*
import invoke.kitty.kritter.registry.block.*
import invoke.kitty.kritter.registry.blockEntity.create
import invoke.kitty.kritter.registry.creativeTab.creativeTab
import invoke.kitty.kritter.registry.entity.create
import invoke.kitty.kritter.registry.item.item
import invoke.kitty.kritter.registry.misc.soundEvent
import invoke.kitty.kritter.utils.extensions.*
import invoke.kitty.kritter.utils.sounds.LazySoundType
import invoke.kitty.kritter.example.ExampleMod.id
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry
import invoke.kitty.kritter.start.GameStart
import net.minecraft.*
import net.minecraft.class_1761.class_7705.field_40192 as PARENT
import net.minecraft.class_1761.class_7705.field_40193 as SEARCH
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import invoke.kitty.kritter.example.Registration as R

private val origin = class_2338(0, 0, 0)

/**
 * Looks a value up by an id in the example mod's namespace; get() unwraps the result.
 */
private fun <T> class_2378<T>.at(path: String) = method_17966(id(path)).get()

class RegistrationTest {
    @Test
    fun exampleModRegistersEachKindIntoTheGame() {
        GameStart.steps
        val block = class_7923.field_41175.at("ruby_block")
        val critter = R.CRITTER.get()
        // The registered block is the entry's value, and its item points back to that block.
        assertEquals(R.RUBY_BLOCK.get() to block, block to (block.method_8389() as class_1747).method_7711())
        // Ruby's method_7882 answers 16, and the sapphire in the item registry is R.sapphire
        // itself.
        assertEquals(16 to R.sapphire, class_7923.field_41178.at("ruby").method_7882() to class_7923.field_41178.at("sapphire"))
        assertEquals(listOf(8f, 16f), listOf("ding", "dong").map { class_7923.field_41172.at(it).method_43044(1f) })
        assertSame(critter, (class_7923.field_41178.at("critter_spawn_egg") as class_1826).method_8015())
        assertTrue(class_5135.method_26875(critter) && !class_1317.method_20638(critter, class_1937(false), origin))
        assertInstanceOf(R.Critter::class.java, R.CRITTER.create(class_1937(false)))
        // A block entity with CHEST as its type is created for a ruby block state, but none is
        // created for class_2246.field_10124's state.
        assertSame(R.CHEST.get(), R.CHEST.create(origin, block.method_9564())!!.method_11017())
        assertNull(R.CHEST.create(origin, class_2246.field_10124.method_9564()))
        assertTrue(R.GLOW.get().method_10299() && !R.SPARK.get().method_10299())
        // The tab's translation key follows itemGroup.<namespace>.<path>.
        assertEquals("itemGroup.kritter_example.gems", R.TAB.get().method_7737().method_10851())
    }

    @Test
    fun clientPartsBindAtLateInit() {
        val client = GameStart.client
        val state = R.RUBY_BLOCK.get().method_9564()
        assertEquals("cutout", class_4696.method_23679(state).toString())
        assertEquals(4, ColorProviderRegistry.BLOCK.get(R.RUBY_BLOCK.get()).method_1697(state, null, null, 3))
        assertEquals(5, ColorProviderRegistry.ITEM.get(R.RUBY.get()).method_1704(class_1799(R.RUBY.get()), 3))
        assertNotNull(class_5619.method_32176(class_5617.class_5618())[R.CRITTER.get()])
        assertNotNull(class_5616.method_32143(class_5614.class_5615())[R.CHEST.get()])
        // The particle manager is given a world before any particle is created.
        client.field_1713.method_3045(class_638())
        // Both the registered SPARK options and a new Glow(1f) produce a Spark particle.
        for (options in listOf(R.SPARK.get(), R.Glow(1f)))
            assertInstanceOf(R.Spark::class.java, client.field_1713.method_3056(options, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0))
    }

    @Test
    fun siblingsRegisterAfterTheirParentAndBuildersChainOrCopy() {
        GameStart.steps
        val order = mutableListOf<String>()
        val blocks = Registrar("test", class_7924.field_41254)
        // items and the sound registrar are siblings chained below blocks, which is the root.
        val items = blocks.sibling(class_7924.field_41197)
        items.sibling(class_7924.field_41225).soundEvent("sound") { onRegister { order += "sound" } }
        // Several onRegister calls all run, in the order given.
        val item = items.item("item", ::class_1792) { onRegister { order += "item" }; onRegister { order += "again" } }
        val type = R.RUBY_BLOCK.get().method_9573(R.RUBY_BLOCK.defaultBlockState)
        // Built by hand rather than through blocks.block; the two properties blocks chain, so
        // method_9626(type) replaces the earlier null.
        val first = BlockBuilder(blocks, blocks.createBuilderCallback("first"), ::class_2248).apply {
            properties { method_9626(null) }
            properties { method_9626(type) }
            onRegister { order += "first" }
        }
        val copy = blocks.block("copy", ::class_2248) { copyFrom(first); onRegister { order += "copy" } }
        val inherited = blocks.block("inherited", ::class_2248) { initialPropertiesFrom { copy.get() } }
        first.register()
        // A sibling cannot register before its parent, and copy has no value until blocks
        // registers.
        assertThrows<IllegalStateException> { items.register() }
        assertNull(copy.value)
        blocks.register()
        // The expected order runs every block callback, including first's callback copied into
        // copy, before the item callbacks, and those before the sound's, so siblings follow their
        // parent.
        assertEquals(listOf("first", "copy", "first", "item", "again", "sound"), order)
        assertEquals(listOf(type, type), listOf(copy, inherited).map { it.get().method_9573(it.defaultBlockState) })
        // sibling with a known key returns the existing registrar; lookups by path or by key
        // return entries, a missing path returns null, and iteration lists the registrar's
        // entries.
        assertEquals(listOf(items, copy, item, null, listOf(item)), listOf(blocks.sibling(class_7924.field_41197), blocks["copy"],
            items[class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("test", "item"))], blocks["missing"], items.toList()))
        val dynamic = Registrar("test", class_5321.method_29180<class_1792>(class_2960.method_60654("dimension_type")))
        dynamic.item("nowhere", ::class_1792)
        // A registrar whose registry key names no existing registry fails only when register is
        // called.
        assertTrue(assertThrows<IllegalStateException> { dynamic.register() }.message!!.contains("does not exist"))
    }
}

class RegistryEntriesTest {
    private val items = class_7924.field_41197
    private val gems = class_6862(items, id("gems"))
    private val ruby = class_5321.method_29179(items, id("ruby"))

    @Test
    fun exampleEntriesAnswerForTheirValues() {
        GameStart.steps
        // Destructuring an entry gives its value.
        val (value) = R.RUBY
        assertSame(class_7923.field_41178.at("ruby"), value)
        assertTrue(R.RUBY.isOf(id("ruby")) && R.RUBY.isOf(ruby) && !R.RUBY.isOf(id("sapphire")))
        // toString joins the registry id and the entry id with #, and the key's entry resolves
        // back to R.RUBY.
        assertEquals("minecraft:item#kritter_example:ruby" to R.RUBY, R.RUBY.toString() to ruby.entry)
        // Binds the gems tag to the ruby holder so the tag queries below have something to find.
        class_7923.field_41178.method_40257(mapOf(gems to listOf(R.RUBY.holder as class_6880<class_1792>)))
        val ours = AllRegisteredEntries(items).of("kritter_example")
        // Compared as sets since order is not checked; of keeps only entries in the example mod's
        // namespace.
        assertEquals(listOf("ruby", "ruby_block", "sapphire", "critter_spawn_egg").map { "minecraft:item#kritter_example:$it" }.toSet(), ours.map { "$it" }.toSet())
        assertEquals(listOf(R.RUBY), ours.tagged(gems).toList())
    }

    @Test
    fun keysFromElsewhereAndPropertiesGiveEntriesAndDuplicatesAreRefused() {
        GameStart.steps
        assertSame(class_2246.field_10124, class_5321.method_29179(class_7924.field_41254, class_2960.method_60654("air")).entry.get())
        val later = class_5321.method_29179(items, class_2960.method_60655("test", "later"))
        // A key that nothing has registered yet gives an entry with no value, and getOrElse
        // supplies the fallback.
        assertNull(later.entry.value)
        assertSame(R.RUBY.get(), later.entry.getOrElse { R.RUBY.get() })
        val registrar = Registrar("test", items)
        val entry = registrar.item("later", ::class_1792)
        registrar.register()
        // Once registered, the same key resolves to the very entry the registrar made.
        assertSame(entry, later.entry)
        // Duplicates are refused as soon as item is called, before any register.
        val duplicate = assertThrows<IllegalStateException> { Registrar("kritter_example", items).item("ruby", ::class_1792) }
        assertEquals("Duplicate registry entry $ruby", duplicate.message)
        // R::dong resolves to the entry stored under "dong" in R.SOUNDS, while R::RUBY is refused.
        assertSame(R.SOUNDS["dong"], R::dong.registryEntry)
        assertThrows<IllegalArgumentException> { R::RUBY.registryEntry }
    }

    @Test
    fun exampleBlockSoundsLazilyAndKnowsItsBlockEntity() {
        GameStart.steps
        val block = R.RUBY_BLOCK.get()
        val sounds = block.method_9573(R.RUBY_BLOCK.defaultBlockState)
        assertEquals(listOf(R.ding.get(), R.dong), listOf(sounds.method_10595(), sounds.method_10598()))
        assertEquals(R.CHEST.get() to R.Chest::class.java, (block as BlockWithEntity<*>).blockEntityType() to block.getBlockEntityClass())
        // Suppliers are read only on demand: method_10594 answers from a ready one, while
        // method_10595 reaches the failing supplier.
        val unready = LazySoundType(1f, 1f, { error("unready") }, R.ding, R.ding, R.ding, R.ding)
        assertSame(R.ding.get(), unready.method_10594())
        assertThrows<IllegalStateException> { unready.method_10595() }
    }

    @Test
    fun tagsAnswerForHoldersEntriesKeysIdsValuesStacksAndStates() {
        GameStart.steps
        val holder = R.RUBY.holder as class_6880<class_1792>
        val nowhere = class_5321.method_29179(items, id("nowhere"))
        val state = R.RUBY_BLOCK.defaultBlockState
        class_7923.field_41178.method_40257(mapOf(gems to listOf(holder)))
        // Every asserted form, from holder and entry to key, id, value and stack, finds ruby in
        // gems.
        assertTrue(listOf(gems.contains(holder), gems.contains(R.RUBY), gems.contains(ruby), gems.contains(id("ruby")), gems.contains(R.RUBY.get()),
            gems.contains(R.RUBY.asStack()), R.RUBY.asStack().isOf(holder), holder.isOf(ruby), holder.matches { it == ruby }, state.isOf(R.RUBY_BLOCK.get())).all { it })
        // None of these match: the unregistered key and its entry, sapphire, an unregistered item,
        // a sapphire stack, and a block tag the state lacks.
        assertFalse(listOf(gems.contains(nowhere), gems.contains(nowhere.entry), gems.contains(id("sapphire")), gems.contains(class_1792(class_1792.class_1793())),
            gems.contains({ R.sapphire }.asStack()), state.isIn(class_6862(class_7924.field_41254, id("gems")))).any { it })
        assertEquals(id("ruby") to items.method_29177(), ruby.id to ruby.registry)
    }
}

class CreativeTabsTest {
    private fun contents(tab: class_1761, separator: String = ""): Pair<String, String> {
        // Builds the tab's contents, then names its display and search stacks by item path, joined
        // with separator.
        tab.method_47306(class_1761.class_8128(class_7699(), false))
        val name = { s: class_1799 -> class_7923.field_41178.method_10221(s.method_7909()).method_12832() }
        return tab.method_47313().joinToString(separator, transform = name) to tab.method_45414().joinToString(separator, transform = name)
    }

    @Test
    fun exampleTabIsEditedWhenBuilt() {
        GameStart.steps
        assertEquals("ruby_block ruby sapphire".let { it to it }, contents(R.TAB.get(), " "))
    }

    @Test
    fun placementsRemovalsAndReplacementsFollowVisibility() {
        GameStart.steps
        val registrar = Registrar("test", class_7924.field_41197)
        val (a, b, c) = listOf("a", "b", "c").map { registrar.item(it, ::class_1792) }
        // The tab's own display items are a, b, a, so the baseline reads aba.
        val tab = registrar.sibling(class_7924.field_44688).creativeTab("edited") { displayItems { +a.get(); +listOf(b.asStack(), a.asStack()) } }
        registrar.register()
        var edit: CreativeTabModificationContext.() -> Unit = {}
        // A single listener is attached; each check swaps edit and rebuilds the tab.
        tab.key.modify { context, _ -> context.edit() }
        fun check(display: String, search: String = display, by: CreativeTabModificationContext.() -> Unit) {
            edit = by
            assertEquals(display to search, contents(tab.get()))
        }
        check("aba") {}
        check("caba") { accept(TabPlacement.START, c.get()) }
        check("abac") { accept(TabPlacement.END, c.get()) }
        // BEFORE an item lands before its first match, and AFTER an item lands after its last
        // match.
        check("caba") { accept(TabPlacement.BEFORE(a.get()), c.get()) }
        check("abac") { accept(TabPlacement.AFTER(a.get()), c.get()) }
        check("abaacb") { a.asStack().let { accept(TabPlacement.END, it); accept(TabPlacement.AFTER(it), arrayOf(c.get(), b.get())) } }
        // Placing relative to a stack targets that stack, the appended a, rather than the first a.
        check("abaca") { a.asStack().let { accept(TabPlacement.END, it); accept(TabPlacement.BEFORE(fun() = it), c.asStack()) } }
        // PARENT limits the change to the display list, and SEARCH limits it to the search list.
        check("abac", "aba") { accept(TabPlacement.END, c.get(), PARENT) }
        // max caps how many matches are removed; 0 removes none.
        check("ba") { remove(max = 1) { it.isOf(a.get()) } }
        check("aba") { remove(max = 0) { true } }
        check("aba", "b") { remove(SEARCH) { it.isOf(a.get()) } }
        check("cbc", "aba") { replace(PARENT) { if (it.isOf(a.get())) c.asStack() else it } }
    }
}
