/*
 * Declares the listener shape and the shared event for the moment after an entity renders. EVENT
 * is built with no default result and no cancellation strategy, so dispatch returns nothing.
 */
package invoke.kitty.kritter.client.events.render

import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.impl.proxy.CustomProxyClassEventImpl

import java.lang.invoke.MethodHandles

import net.minecraft.class_1297
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_897

/**
 * Fires after an entity's render call, also when a [BeforeRenderEntityEvent] listener skipped it.
 */
fun interface AfterRenderEntityEvent {

    /**
     * Returns Unit, so a listener only observes; it gets the renderer, yaw, partial tick, pose
     * stack, buffer and light of that render.
     */
    fun afterRender(entity: class_1297, renderer: class_897<in class_1297?>, yaw: Float,
                    partialTick: Float, poseStack: class_4587, buffer: class_4597, light: Int)

    // Every listener runs
    object EVENT : Event<AfterRenderEntityEvent> by CustomProxyClassEventImpl(
        AfterRenderEntityEvent::class.java,
        MethodHandles.lookup(),
        null,
        null,
        ThreadSafety.SYNCHRONIZED,
        null
    )
}
