/*
 * Client-only start and stop events whose listeners take no arguments. Both events are created
 * synchronized.
 */
package invoke.kitty.kritter.client.events

import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
object ClientLifecycleEvents {
    @JvmField
    val Start: Event<() -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)

    @JvmField
    val Stop: Event<() -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)
}
