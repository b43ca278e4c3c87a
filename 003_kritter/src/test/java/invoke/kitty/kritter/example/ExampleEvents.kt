/*
 * Adds one listener to each server, client and render event and appends a label to seen; the tests
 * compare these labels in order, and the after-render events only count into rendered. Some events
 * also get a Fabric listener or a priority 1 listener, so the recorded order shows where the
 * library's listeners sit beside Fabric's and beside each other. The order of calls in init does
 * not set the order in seen. Started's priority 1 listener is added before its default listener
 * yet is recorded after it.
 */
package invoke.kitty.kritter.example

import invoke.kitty.kritter.client.events.*
import invoke.kitty.kritter.client.events.render.*
import invoke.kitty.kritter.client.keybinds.registerKeyMapping
import invoke.kitty.kritter.events.*
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.SERVER_STARTED
import net.minecraft.class_1269
import net.minecraft.class_2338
import net.minecraft.class_304
import net.minecraft.class_3965

/** Listens to the server, client and render events, noting what it sees; registers a key mapping. */
object ExampleEvents {
    val seen = mutableListOf<String>()
    var rendered = 0
    /**
     * ClientEventsTest expects this mapping in the game's key list after the session.
     */
    val wave = class_304("key.kritter_example.wave", 71, "key.categories.misc")

    /**
     * Makes a listener that ignores its single argument, so one helper serves events with
     * different parameter types.
     */
    private fun note(name: String): (Any?) -> Unit = { seen += name }

    fun init() {
        SERVER_STARTED.register { seen += "started (fabric)" }
        END_CLIENT_TICK.register { seen += "client tick end (fabric)" }
        ServerLifecycleEvents.Started.subscribe(1, note("started (priority 1)"))
        ServerLifecycleEvents.Starting.calls(note("starting"))
        // Records the hit position and answers field_5812 only for 0,0,1. Any other position gets
        // field_5811, the value ServerEventsTest treats as pass.
        InteractionEvents.UseBlock.calls { _, _, _, hit ->
            val pos = (hit as class_3965).method_17777().also { seen += "use $it" }
            if (pos == class_2338(0, 0, 1)) class_1269.field_5812 else class_1269.field_5811
        }
        ServerLifecycleEvents.Started.calls(note("started"))
        ServerLifecycleEvents.Stopping.calls(note("stopping"))
        ServerLifecycleEvents.Stopped.calls(note("stopped"))
        // Records whether the level's server is the one passed with it; the test expects true.
        ServerLevelEvents.Load.calls { server, level -> seen += "load ${level.server === server}" }
        ServerLevelEvents.Unload.calls { server, level -> seen += "unload ${level.server === server}" }
        ServerTickEvents.StartTick.calls(note("tick"))
        ServerTickEvents.StartLevelTick.calls(note("level tick"))
        ServerTickEvents.EndLevelTick.calls(note("level tick end"))
        ServerTickEvents.EndTick.calls(note("tick end"))
        // Records whether the connection's field_14140 is the player who joined.
        ServerConnectionEvents.Join.calls { player, connection, _ -> seen += "join ${connection.field_14140 === player}" }
        ServerConnectionEvents.Disconnect.calls { player, connection, _ -> seen += "disconnect ${connection.field_14140 === player}" }
        DataPackSyncEvent.calls { _, joined -> seen += "data pack sync $joined" }
        ClientSetupEvent.calls { seen += "client setup" }
        ClientLifecycleEvents.Start.calls { seen += "client start" }
        // Logs each distinct label once, plus the number of after-render calls.
        ClientLifecycleEvents.Stop.calls { seen += "client stop"; ExampleMod.LOGGER.info("Events seen: ${seen.distinct()}; $rendered renders") }
        ClientTickEvents.StartTick.calls { seen += "client tick" }
        ClientTickEvents.StartLevelTick.calls(note("client level tick"))
        ClientTickEvents.EndLevelTick.calls(note("client level tick end"))
        ClientTickEvents.EndTick.calls { seen += "client tick end" }
        ClientConnectionEvents.Join.calls { _, _ -> seen += "client join" }
        ClientConnectionEvents.Disconnect.calls { _, _ -> seen += "client disconnect" }
        // One listener per LevelRenderEvent stage, so each frame adds one render entry per stage.
        LevelRenderEvent.entries.forEach { stage -> stage.calls { seen += "render ${it.stage}" } }
        AfterRenderEntityEvent.EVENT.calls { _, _, _, _, _, _, _ -> rendered++ }
        AfterRenderBlockEntityEvent.EVENT.calls { _, _, _, _, _ -> rendered++ }
        registerKeyMapping(wave)
    }
}
