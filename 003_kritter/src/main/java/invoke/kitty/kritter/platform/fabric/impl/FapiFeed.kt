/*
 * Forwards Fabric API server lifecycle, world, interaction, connection, tick and creative-tab
 * events into the matching Kritter event dispatchers, all under the single KRITTER_PHASE.
 * initFapiFeed first orders that phase ahead of each hooked event's default phase, then registers
 * one listener per event that hands the Fabric arguments to the Kritter dispatcher. For callback
 * events the lambda's value is the dispatcher's result, so Fabric sees whatever the Kritter
 * handlers return from this phase. Each call to initFapiFeed registers every listener again, so it
 * is meant to run once.
 */
package invoke.kitty.kritter.platform.fabric.impl

import invoke.kitty.kritter.Kritter
import invoke.kitty.kritter.creativeTabs.CreativeTabs
import invoke.kitty.kritter.creativeTabs.impl.platform.CreativeTabContextImpl
import invoke.kitty.kritter.events.DataPackSyncEvent
import invoke.kitty.kritter.events.InteractionEvents
import invoke.kitty.kritter.events.ServerConnectionEvents
import invoke.kitty.kritter.events.ServerLevelEvents
import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents
import net.fabricmc.fabric.api.event.player.AttackBlockCallback
import net.fabricmc.fabric.api.event.player.AttackEntityCallback
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.fabricmc.fabric.api.event.player.UseEntityCallback
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.minecraft.class_2960
import net.minecraft.class_7923
import invoke.kitty.kritter.events.ServerLifecycleEvents as KritterLifecycleEvents
import invoke.kitty.kritter.events.ServerTickEvents as KritterTickEvents

/**
 * The one phase every listener below registers in; it is public, so other phase orderings can
 * refer to it.
 */
val KRITTER_PHASE: class_2960 = Kritter.modId("default")

/**
 * Holds every event registered in initFapiFeed, 18 in all; an event left out here would register
 * its listener in a phase with no ordering against the default one.
 */
private val HOOKED_EVENTS = listOf<Event<*>>(
    ServerLifecycleEvents.SERVER_STARTING,
    ServerLifecycleEvents.SERVER_STARTED,
    ServerLifecycleEvents.SERVER_STOPPING,
    ServerLifecycleEvents.SERVER_STOPPED,
    ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS,
    ServerWorldEvents.LOAD,
    ServerWorldEvents.UNLOAD,
    UseBlockCallback.EVENT,
    AttackBlockCallback.EVENT,
    UseEntityCallback.EVENT,
    AttackEntityCallback.EVENT,
    ServerPlayConnectionEvents.JOIN,
    ServerPlayConnectionEvents.DISCONNECT,
    ServerTickEvents.START_SERVER_TICK,
    ServerTickEvents.END_SERVER_TICK,
    ServerTickEvents.START_WORLD_TICK,
    ServerTickEvents.END_WORLD_TICK,
    ItemGroupEvents.MODIFY_ENTRIES_ALL
)

internal fun initFapiFeed() {
    // addPhaseOrdering(KRITTER_PHASE, DEFAULT_PHASE) makes Kritter's listeners run before those
    // registered without an explicit phase.
    HOOKED_EVENTS.forEach { it.addPhaseOrdering(KRITTER_PHASE, Event.DEFAULT_PHASE) }

    ServerLifecycleEvents.SERVER_STARTING.register(KRITTER_PHASE) { server ->
        KritterLifecycleEvents.Starting.dispatcher(server)
    }

    ServerLifecycleEvents.SERVER_STARTED.register(KRITTER_PHASE) { server ->
        KritterLifecycleEvents.Started.dispatcher(server)
    }

    ServerLifecycleEvents.SERVER_STOPPING.register(KRITTER_PHASE) { server ->
        KritterLifecycleEvents.Stopping.dispatcher(server)
    }

    ServerLifecycleEvents.SERVER_STOPPED.register(KRITTER_PHASE) { server ->
        KritterLifecycleEvents.Stopped.dispatcher(server)
    }

    ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register(KRITTER_PHASE) { player, joined ->
        DataPackSyncEvent.dispatcher(player, joined)
    }

    ServerWorldEvents.LOAD.register(KRITTER_PHASE) { server, level ->
        ServerLevelEvents.Load.dispatcher(server, level)
    }

    ServerWorldEvents.UNLOAD.register(KRITTER_PHASE) { server, level ->
        ServerLevelEvents.Unload.dispatcher(server, level)
    }

    // The dispatcher's result is returned to Fabric, so a non-PASS result from a Kritter handler
    // ends the callback chain before default-phase listeners run.
    UseBlockCallback.EVENT.register(KRITTER_PHASE) { player, level, hand, hit ->
        InteractionEvents.UseBlock.dispatcher(player, level, hand, hit)
    }

    AttackBlockCallback.EVENT.register(KRITTER_PHASE) { player, level, hand, pos, face ->
        InteractionEvents.AttackBlock.dispatcher(player, level, hand, pos, face)
    }

    UseEntityCallback.EVENT.register(KRITTER_PHASE) { player, level, hand, entity, hit ->
        InteractionEvents.UseEntity.dispatcher(player, level, hand, entity, hit)
    }

    AttackEntityCallback.EVENT.register(KRITTER_PHASE) { player, world, hand, entity, hitResult ->
        InteractionEvents.AttackEntity.dispatcher(player, world, hand, entity, hitResult)
    }

    // Passes listener.field_14140 first, then the listener itself; Fabric's packet sender argument
    // is dropped.
    ServerPlayConnectionEvents.JOIN.register(KRITTER_PHASE) { listener, sender, server ->
        ServerConnectionEvents.Join.dispatcher(listener.field_14140, listener, server)
    }

    // Same argument layout as Join, so handlers of both events receive the same values.
    ServerPlayConnectionEvents.DISCONNECT.register(KRITTER_PHASE) { listener, server ->
        ServerConnectionEvents.Disconnect.dispatcher(listener.field_14140, listener, server)
    }

    ServerTickEvents.START_SERVER_TICK.register(KRITTER_PHASE) { server ->
        KritterTickEvents.StartTick.dispatcher(server)
    }

    ServerTickEvents.END_SERVER_TICK.register(KRITTER_PHASE) { server ->
        KritterTickEvents.EndTick.dispatcher(server)
    }

    // Fired for each world as it ticks, separately from the server-wide StartTick above.
    ServerTickEvents.START_WORLD_TICK.register(KRITTER_PHASE) { level ->
        KritterTickEvents.StartLevelTick.dispatcher(level)
    }

    ServerTickEvents.END_WORLD_TICK.register(KRITTER_PHASE) { level ->
        KritterTickEvents.EndLevelTick.dispatcher(level)
    }

    // method_29113 on class_7923.field_44687 is called with the tab, and get() unwraps its result;
    // that value selects the context via withContext, and Fabric's entries are wrapped in
    // CreativeTabContextImpl before dispatch.
    ItemGroupEvents.MODIFY_ENTRIES_ALL.register(KRITTER_PHASE) { tab, entries ->
        CreativeTabs.ModifyCreativeTabsEvent.withContext(class_7923.field_44687.method_29113(tab).get())
            .dispatcher(CreativeTabContextImpl(entries), tab)
    }
}
