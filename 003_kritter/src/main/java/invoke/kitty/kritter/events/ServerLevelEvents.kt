/*
 * Holds two events, Load and Unload, each created by newEvent with ThreadSafety.SYNCHRONIZED,
 * whose listeners take a MinecraftServer and a class_3218.
 */
package invoke.kitty.kritter.events

import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent
import net.minecraft.class_3218
import net.minecraft.server.MinecraftServer

/**
 * Events for server levels being loaded and unloaded.
 */
object ServerLevelEvents {
    /**
     * Listeners get the server first and the class_3218 value second, and Unload keeps the same
     * order.
     */
    @JvmField val Load = newEvent<(server: MinecraftServer, world: class_3218) -> Unit>(ThreadSafety.SYNCHRONIZED)

    @JvmField val Unload = newEvent<(server: MinecraftServer, world: class_3218) -> Unit>(ThreadSafety.SYNCHRONIZED)
}
