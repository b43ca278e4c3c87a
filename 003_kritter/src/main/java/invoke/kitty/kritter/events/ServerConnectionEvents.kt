package invoke.kitty.kritter.events

import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent
import net.minecraft.class_3222
import net.minecraft.class_3244
import net.minecraft.server.MinecraftServer

/**
 * All events trigger on the server instance. Containing join/disconnect events for a player.
 */
object ServerConnectionEvents {

    @JvmField val Join = newEvent<(player: class_3222, connection: class_3244, server: MinecraftServer) -> Unit>(ThreadSafety.SYNCHRONIZED)

    /**
     * Listeners take the same arguments, in the same order, as Join.
     */
    @JvmField val Disconnect = newEvent<(player: class_3222, connection: class_3244, server: MinecraftServer) -> Unit>(ThreadSafety.SYNCHRONIZED)
}
