/*
 * Holds four synchronized events for the server's lifecycle stages.
 */
package invoke.kitty.kritter.events

import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent
import net.minecraft.server.MinecraftServer

/**
 * Events for the server starting and stopping.
 */
object ServerLifecycleEvents {
    /**
     * Each listener receives the running server instance as its only argument.
     */
    @JvmField val Starting = newEvent<(server: MinecraftServer) -> Unit>(ThreadSafety.SYNCHRONIZED)

    @JvmField val Started = newEvent<(server: MinecraftServer) -> Unit>(ThreadSafety.SYNCHRONIZED)

    @JvmField val Stopping = newEvent<(server: MinecraftServer) -> Unit>(ThreadSafety.SYNCHRONIZED)

    @JvmField val Stopped = newEvent<(server: MinecraftServer) -> Unit>(ThreadSafety.SYNCHRONIZED)
}
