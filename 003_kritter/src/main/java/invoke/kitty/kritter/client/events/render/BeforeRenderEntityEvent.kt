/*
 * Defines a listener that is called before an entity is rendered, with the entity, its renderer
 * and the render state, and returns a Boolean. The nested EVENT object hands its Event behaviour
 * to a CustomProxyClassEventImpl built for this interface, with false-based cancellation and
 * synchronized thread safety.
 */
package invoke.kitty.kritter.client.events.render

import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.api.CancellationStrategy
import invoke.kitty.nullevt.impl.proxy.CustomProxyClassEventImpl

import java.lang.invoke.MethodHandles

import net.minecraft.class_1297
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_897

/**
 * Being a fun interface with a single abstract method, listeners can be passed as lambdas.
 */
fun interface BeforeRenderEntityEvent {

    /**
     * The renderer parameter uses an in-projection, so it also accepts a class_897 typed for a
     * supertype of class_1297.
     */
    fun beforeRender(entity: class_1297, renderer: class_897<in class_1297?>, yaw: Float,
                     partialTick: Float, poseStack: class_4587, buffer: class_4597, light: Int): Boolean

    // Dispatch stops at the first listener that returns false
    object EVENT : Event<BeforeRenderEntityEvent> by CustomProxyClassEventImpl(
        BeforeRenderEntityEvent::class.java,
        MethodHandles.lookup(),
        true,
        CancellationStrategy.ForFalse,
        ThreadSafety.SYNCHRONIZED,
        null
    )
}
