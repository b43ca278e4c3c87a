/*
 * Records, in order, each start step the library reports to the example mod, both into the shared
 * steps list and into the mod's log. init subscribes one recorder per event, and subscribes the
 * client events only when the loader runs on the client.
 */
package invoke.kitty.kritter.example

import invoke.kitty.kritter.client.events.ClientLifecycleEvents
import invoke.kitty.kritter.events.ClientSetupEvent
import invoke.kitty.kritter.events.LateInitEvent
import invoke.kitty.kritter.events.ServerLifecycleEvents
import invoke.kitty.kritter.platform.Loader
import invoke.kitty.kritter.platform.Side
import invoke.kitty.kritter.platform.impl.KritterHooks

/** The steps of the start as the library showed them to this mod, in order. */
object Start {
    val steps = mutableListOf<String>()

    private fun step(name: String) {
        steps += name
        ExampleMod.LOGGER.info("start: {}", name)
    }

    fun init() {
        step("init, init phase ${KritterHooks.isInitPhase}")
        LateInitEvent.calls { step("late init, init phase ${KritterHooks.isInitPhase}") }
        ServerLifecycleEvents.Starting.calls { step("server starting") }
        ServerLifecycleEvents.Stopped.calls { step("server stopped") }
        // On any other side the method stops here, so client setup, start and stop never show up
        // in steps.
        if (Loader.ENVIRONMENT != Side.CLIENT) return
        ClientSetupEvent.calls { step("client setup") }
        ClientLifecycleEvents.Start.calls { step("client start") }
        ClientLifecycleEvents.Stop.calls { step("client stop") }
    }
}
