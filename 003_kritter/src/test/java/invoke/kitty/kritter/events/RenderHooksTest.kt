/*
 * Renders one level frame through a class_761 that holds two entities and two block entities, and
 * checks that the before and after events wrap each draw; the second test covers the reload and
 * resize events. note is the one listener every hook uses. It logs only objects named in names,
 * and its result decides whether drawing goes on, so objects named "skipped …" are cancelled by
 * the first before listener. A cancelled object still gets its after event, but neither the draw
 * nor the second before listener runs.
 */
package invoke.kitty.kritter.events

import invoke.kitty.kritter.client.events.render.*
import net.minecraft.*
import org.joml.Matrix4f
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RenderHooksTest {
    private val drawn = mutableListOf<String>()
    private val names = HashMap<Any, String>()

    /**
     * Unnamed objects return true and log nothing, so anything else in the frame is drawn as
     * normal; for "skipped entity" it logs "skipped entity: before" and returns false.
     */
    private fun note(what: String, rendered: Any): Boolean {
        val name = names[rendered] ?: return true
        drawn += "$name: $what"
        return !name.startsWith("skipped")
    }

    @Test
    fun levelFrameRendersThroughTheHooks() {
        val entityType = class_1299.class_1300.method_5903({ type, level -> class_1297(type, level) }, class_1311.field_17715).method_5905("kritter_test:thing")
        val blockEntityType = class_2591({ pos, state -> class_2586(null, pos, state) }, setOf(), null)
        // The renderers for the test types only call note("draw"), so a real draw shows up in
        // drawn.
        class_5619.method_32173(entityType) { object : class_897<class_1297>(it) {
            override fun method_3936(entity: class_1297, yaw: Float, partialTick: Float, poseStack: class_4587, buffers: class_4597, light: Int) { note("draw", entity) }
        } }
        class_5616.method_32144(blockEntityType) { class_827 { blockEntity, _, _, _, _, _ -> note("draw", blockEntity) } }
        val level = class_638()
        val renderer = class_761(class_898().apply { method_14491(null) }, class_824().apply { method_14491(null) }, class_4599())
        renderer.method_3244(level)
        for (name in listOf("entity", "skipped entity")) level.method_53875(class_1297(entityType, level).also { names[it] = name })
        // Block entities go straight into the renderer's field_4076, each at 0,0,0 with a null
        // state.
        for (name in listOf("block entity", "skipped block entity")) renderer.field_4076 += class_2586(blockEntityType, class_2338(0, 0, 0), null).also { names[it] = name }
        BeforeRenderEntityEvent.EVENT.calls { entity, _, _, _, _, _, _ -> note("before", entity) }
        // The priority 1 listener runs after the default one added through calls, and only when
        // that one did not cancel.
        BeforeRenderEntityEvent.EVENT.subscribe(1) { entity, _, _, _, _, _, _ -> note("second before", entity) }
        AfterRenderEntityEvent.EVENT.calls { entity, _, _, _, _, _, _ -> note("after", entity) }
        BeforeRenderBlockEntityEvent.EVENT.calls { blockEntity, _, _, _, _, _, _ -> note("before", blockEntity) }
        BeforeRenderBlockEntityEvent.EVENT.subscribe(1) { blockEntity, _, _, _, _, _, _ -> note("second before", blockEntity) }
        AfterRenderBlockEntityEvent.EVENT.calls { blockEntity, _, _, _, _ -> note("after", blockEntity) }
        // One frame with identity matrices draws all four objects through the hooks.
        renderer.method_22710({ 0F }, class_4184(), Matrix4f(), Matrix4f())
        val (full, skipped) = listOf("before", "second before", "draw", "after") to listOf("before", "after")
        assertEquals(mapOf("entity" to full, "skipped entity" to skipped, "block entity" to full, "skipped block entity" to skipped),
            names.values.associateWith { name -> drawn.filter { it.startsWith("$name:") }.map { it.substringAfter(": ") } })
    }

    @Test
    fun levelRendererReloadAndResize() {
        val renderer = class_761(class_898(), class_824(), class_4599())
        ReloadLevelRendererEvent.calls { drawn += "reload" }
        // The priority 1 listener is added first, but the expected list puts it after the default
        // one, so priority decides the order, not when a listener was added.
        ResizeLevelRendererEvent.subscribe(1) { width, height -> drawn += "resize $width x $height" }
        ResizeLevelRendererEvent.calls { _, _ -> drawn += "resize" }
        renderer.method_3244(class_638())
        renderer.method_3242(854, 480)
        // Setting the level to null fires no event: the expected list holds a single reload.
        renderer.method_3244(null)
        assertEquals(listOf("reload", "resize", "resize 854 x 480"), drawn)
    }
}
