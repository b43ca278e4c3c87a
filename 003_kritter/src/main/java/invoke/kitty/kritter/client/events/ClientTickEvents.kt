/*
 * Holds four listener lists that initFapiFeedClient fills from Fabric's client and world tick
 * events, each created synchronized.
 */
package invoke.kitty.kritter.client.events

import invoke.kitty.nullevt.Event
import invoke.kitty.nullevt.ThreadSafety
import invoke.kitty.nullevt.newEvent

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_638

/**
 * Client-only tick events for the client and for its level.
 */
@Environment(EnvType.CLIENT)
object ClientTickEvents {
    @JvmField
    val StartTick: Event<() -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)

    @JvmField
    val EndTick: Event<() -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)

    /**
     * The level pair passes a non-null level, since the feed asserts Fabric's world with !! before
     * dispatching.
     */
    @JvmField
    val StartLevelTick: Event<(level: class_638) -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)

    @JvmField
    val EndLevelTick: Event<(level: class_638) -> Unit> = newEvent(ThreadSafety.SYNCHRONIZED)
}
