package invoke.kitty.kritter.client.events.render

import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.api.CancellationStrategy
import invoke.kitty.nullevt.impl.proxy.CustomProxyClassEventImpl

import java.lang.invoke.MethodHandles

import net.minecraft.class_2586
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_827

fun interface BeforeRenderBlockEntityEvent {

    /**
     * A listener returns false to skip this block entity's render call.
     */
    fun beforeRender(blockEntity: class_2586, renderer: class_827<in class_2586>, poseStack: class_4587,
                     buffer: class_4597, partialTick: Float, light: Int, overlay: Int): Boolean

    // Dispatch stops at the first listener that returns false
    object EVENT : Event<BeforeRenderBlockEntityEvent> by CustomProxyClassEventImpl(
        BeforeRenderBlockEntityEvent::class.java,
        MethodHandles.lookup(),
        true,
        CancellationStrategy.ForFalse,
        ThreadSafety.SYNCHRONIZED,
        null
    )
}
