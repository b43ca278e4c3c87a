/*
 * Declares the listener shape and the shared event for the moment after a block entity renders.
 * EVENT is built with no default result and no cancellation strategy, where the before-render
 * event passes true and ForFalse.
 */
package invoke.kitty.kritter.client.events.render

import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.impl.proxy.CustomProxyClassEventImpl

import java.lang.invoke.MethodHandles

import net.minecraft.class_2586
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_827

/**
 * Fires after a block entity's render call, also when a [BeforeRenderBlockEntityEvent] listener
 * skipped it.
 */
fun interface AfterRenderBlockEntityEvent {

    /**
     * Unlike beforeRender, this gets no light or overlay and returns nothing, so a listener cannot
     * change the render.
     */
    fun afterRender(blockEntity: class_2586, renderer: class_827<in class_2586>, poseStack: class_4587,
                    buffer: class_4597, partialTick: Float)

    // Every listener runs
    object EVENT : Event<AfterRenderBlockEntityEvent> by CustomProxyClassEventImpl(
        AfterRenderBlockEntityEvent::class.java,
        MethodHandles.lookup(),
        null,
        null,
        ThreadSafety.SYNCHRONIZED,
        null
    )
}
