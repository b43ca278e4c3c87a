/*
 * Sets up registrars for blocks, entities and other entries, derives the item and sound registrars
 * from them with getBlockItems and sibling, and then declares one entry of each kind. Some entries
 * refer to properties declared further down, as TAB does with RUBY and RubyBlock with CHEST, but
 * only inside lambdas, so the later property is read only when the lambda runs. init first edits
 * TAB, then registers the three root registrars; ITEMS and SOUNDS come from those roots.
 */
package invoke.kitty.kritter.example

import invoke.kitty.kritter.blockEntity.BlockWithEntity
import invoke.kitty.kritter.creativeTabs.*
import invoke.kitty.kritter.registry.api.Registrar
import invoke.kitty.kritter.registry.api.entry.key
import invoke.kitty.kritter.registry.block.*
import invoke.kitty.kritter.registry.blockEntity.*
import invoke.kitty.kritter.registry.creativeTab.creativeTab
import invoke.kitty.kritter.registry.entity.*
import invoke.kitty.kritter.registry.item.*
import invoke.kitty.kritter.registry.misc.*
import invoke.kitty.kritter.utils.ExperimentalRegistryApi
import invoke.kitty.kritter.utils.color.*
import invoke.kitty.kritter.utils.extensions.asStack
import invoke.kitty.kritter.utils.particles.SerializableParticleOptions
import invoke.kitty.kritter.utils.sounds.LazySoundType
import kotlinx.serialization.Serializable
import net.minecraft.*

/** One entry of each kind, registered with the DSL; its creative tab is edited, client-only parts bound on the client. */
@OptIn(ExperimentalRegistryApi::class)
object Registration {
    val BLOCKS = Registrar(ExampleMod.MOD_ID, class_7924.field_41254)
    val ITEMS = BLOCKS.getBlockItems()
    val ENTITIES = Registrar(ExampleMod.MOD_ID, class_7924.field_41266)
    val MISC = Registrar(ExampleMod.MOD_ID, class_7924.field_41210)
    val SOUNDS = MISC.sibling(class_7924.field_41225)

    // BlockWithEntity is supplied by delegation, and its lambda reads CHEST, which is declared
    // further down.
    class RubyBlock(properties: class_4970.class_2251) : class_2248(properties), BlockWithEntity<Chest> by BlockWithEntity({ CHEST.get() })
    class Chest(type: class_2591<Chest>, pos: class_2338, state: class_2680) : class_2586(type, pos, state)
    class Critter(type: class_1299<Critter>, level: class_1937) : class_1308(type, level)
    class Spark(level: class_638, x: Double, y: Double, z: Double) : class_703(level, x, y, z)
    // Serializable particle options; method_10295 hands back GLOW's type, which is declared below.
    @Serializable data class Glow(val size: Float) : SerializableParticleOptions<Glow> { override fun method_10295() = GLOW.get() }

    // ding gets an explicit name, and dong is declared through property delegation instead of a
    // name string.
    val ding = SOUNDS.soundEvent("ding", 8f)
    val dong by SOUNDS.soundEvent
    // A sibling on the creative tab registry; TAB's icon and contents both come from RUBY.
    val TAB = BLOCKS.sibling(class_7924.field_44688).creativeTab("gems") { icon { RUBY.asStack() }; displayItems { +RUBY.get() } }
    val RUBY_BLOCK = BLOCKS.block("ruby_block", ::RubyBlock) {
        // dong goes in as a lambda, so it is read only when that slot is asked for.
        properties { method_9626(LazySoundType(1f, 1f, ding, ding, { dong }, ding, ding)) }
        renderType = BlockRenderType.CUTOUT
        // Adds 1 to the tint index it is given, so index 0 gives 1; the item's provider below adds
        // 2.
        colorProvider { _, _, _, _, tint -> tint + 1 }
        // The block's item goes at the start of TAB.
        item { creativeTab(TAB, TabPlacement.START) }
    }
    val RUBY = ITEMS.item("ruby", ::class_1792) {
        properties { method_7889(16) }
        colorProvider { _, _, tint -> tint + 2 }
    }
    // sapphire gets no explicit id, and TAB lists it with field_40193.
    val sapphire by ITEMS.item(::class_1792) { creativeTab(TAB, visibilty = class_1761.class_7705.field_40193) }
    val CHEST = BLOCKS.sibling(class_7924.field_41255).blockEntity("chest", ::Chest) {
        validBlock(RUBY_BLOCK)
        renderer { class_827<Chest> { _, _, _, _, _, _ -> } }
    }
    val CRITTER = ENTITIES.entity("critter", class_1311.field_6294, class_1299.class_4049(::Critter)) {
        attributes { class_5132.method_26861() }
        // The spawn predicate always returns false.
        spawnPlacement(object : class_9168 {}, class_2902.class_2903.field_13203) { _, _, _ -> false }
        spawnEgg(red, white)
        renderer { object : class_897<Critter>(it) {} }
    }
    // SPARK and GLOW both spawn a Spark at the given position and ignore the remaining arguments.
    val SPARK = MISC.simpleParticleType("spark") { factory { _, level, x, y, z, _, _, _ -> Spark(level, x, y, z) } }
    val GLOW = MISC.particleType<Glow>("glow", true) { factory { _ -> class_707 { _, level, x, y, z, _, _, _ -> Spark(level, x, y, z) } } }

    fun init() {
        // Adds sapphire again, after RUBY and with field_40192, on top of its own creativeTab
        // call.
        CreativeTabs.modify(TAB.key) { accept(TabPlacement.AFTER(RUBY.get()), sapphire, class_1761.class_7705.field_40192) }
        listOf(BLOCKS, ENTITIES, MISC).forEach { it.register() }
    }
}
