/*
 * Client-only events fired on joining and leaving a server. Each listener receives the two
 * connection objects, and both events are created synchronized.
 */
package invoke.kitty.kritter.client.events

import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_634
import net.minecraft.class_746

@Environment(EnvType.CLIENT)
object ClientConnectionEvents {
    @JvmField
    val Join: Event<(listener: class_634, player: class_746) -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)

    @JvmField
    val Disconnect: Event<(listener: class_634, player: class_746) -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)
}
