/*
 * Checks the client side of the library against the session GameStart records, and against
 * class_761 renderers built inside the test. The first test expects setup, start and join, three
 * client ticks, one entry for every LevelRenderEvent stage, then disconnect and stop. The second
 * checks that a key mapping registered now is handed to KeyBindingHelper at once. The third draws
 * frames through two renderers and checks which render context each stage receives.
 */
package invoke.kitty.kritter.events

import invoke.kitty.kritter.start.GameStart
import invoke.kitty.kritter.client.events.render.LevelRenderContext
import invoke.kitty.kritter.client.events.render.LevelRenderEvent
import invoke.kitty.kritter.client.keybinds.registerKeyMapping
import invoke.kitty.kritter.example.ExampleEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.*
import org.joml.Matrix4f
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ClientEventsTest {
    @Test
    fun sessionReachesClientEvents() {
        // One client tick records these five entries in this order, with the Fabric end-tick
        // listener after the library's; the session is expected to run three ticks.
        val tick = listOf("client tick", "client level tick", "client level tick end", "client tick end", "client tick end (fabric)")
        assertEquals(listOf("client setup", "client start", "client join") + tick + tick + tick + LevelRenderEvent.entries.map { "render $it" } + listOf("client disconnect", "client stop"),
            GameStart.seen.filter { it.startsWith("client") || it.startsWith("render") })
        // The example's wave mapping and GameStart.early must both be in the field_1839 array of
        // client.field_1690.
        assertTrue(GameStart.client.field_1690.field_1839.toList().containsAll(listOf(ExampleEvents.wave, GameStart.early)))
    }

    @Test
    fun keyMappingQueuedUntilClientSetupElseRegisteredNow() {
        assertFalse(GameStart.earlyBeforeSetup)
        val late = class_304("key.kritter_test.late", 73, "key.categories.misc")
        // registerKeyMapping hands back the same object, and KeyBindingHelper.process must already
        // contain it, so nothing is held back for later.
        assertSame(late, registerKeyMapping(late))
        assertTrue(late in KeyBindingHelper.process(arrayOf()))
    }

    @Test
    fun levelRenderContextIsKeptPerLevelRenderer() {
        // The bare read of GameStart.seen is there only so that GameStart is loaded before the
        // listeners below are added.
        GameStart.seen
        val renderers = List(2) { class_761(class_898(), class_824(), class_4599()).apply { method_3244(class_638()) } }
        val contexts = renderers.associateWith { mutableSetOf<LevelRenderContext>() }
        val stages = mutableListOf<String>()
        // The map lookup drops contexts from any renderer but these two; each hit records the
        // stage and m00 of the projection matrix, which is the scale used for that frame.
        for (stage in LevelRenderEvent.entries) stage.calls { contexts[it.levelRenderer]?.run { add(it); stages += "${it.stage} ${it.projectionMatrix.m00()}" } }
        // Scale 1 draws through both renderers before scale 2 does, which gives the 1, 1, 2, 2
        // order expected below.
        for (scale in 1..2) for (renderer in renderers) renderer.method_22710({ 0.5F }, class_4184(), Matrix4f(), Matrix4f().scale(scale.toFloat()))
        assertEquals(listOf(1, 1, 2, 2).flatMap { scale -> LevelRenderEvent.entries.map { "$it $scale.0" } }, stages)
        // One context per renderer across both frames, and a different one for each renderer.
        assertEquals(listOf(1, 1), contexts.values.map { it.size })
        assertNotSame(contexts.getValue(renderers[0]).single(), contexts.getValue(renderers[1]).single())
    }
}
