/*
 * Declares four tick events, each made by newEvent with ThreadSafety.SYNCHRONIZED: StartTick and
 * EndTick hand listeners only the server, while StartLevelTick and EndLevelTick hand them only a
 * class_3218.
 */
package invoke.kitty.kritter.events

import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent
import net.minecraft.class_3218
import net.minecraft.server.MinecraftServer

/**
 * Tick events for the server and for each of its levels.
 */
object ServerTickEvents {

    @JvmField val StartTick = newEvent<(server: MinecraftServer) -> Unit>(ThreadSafety.SYNCHRONIZED)

    @JvmField val EndTick = newEvent<(server: MinecraftServer) -> Unit>(ThreadSafety.SYNCHRONIZED)

    /**
     * Level listeners get no server argument, only the class_3218 value.
     */
    @JvmField val StartLevelTick = newEvent<(level: class_3218) -> Unit>(ThreadSafety.SYNCHRONIZED)

    @JvmField val EndLevelTick = newEvent<(level: class_3218) -> Unit>(ThreadSafety.SYNCHRONIZED)
}
