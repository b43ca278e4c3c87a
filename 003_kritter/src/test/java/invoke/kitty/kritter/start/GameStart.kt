package invoke.kitty.kritter.start

import invoke.kitty.kritter.client.keybinds.registerKeyMapping
import invoke.kitty.kritter.example.ExampleEvents
import invoke.kitty.kritter.example.Start
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_304
import net.minecraft.class_310
import net.minecraft.class_3264
import net.minecraft.class_3300
import net.minecraft.client.main.Main
import net.minecraft.server.MinecraftServer

/**
 * The game's one start in this JVM: the README's session, played once (a second start would run every entrypoint
 * again). Before it, a key mapping is registered while no client is up.
 */
object GameStart {
    val early = class_304("key.kritter_test.early", 72, "key.categories.misc")
    var earlyBeforeSetup = true

    /** The example mod's start steps as the session left them. */
    val steps: List<String> = run {
        if (class_310.method_1551() == null) {
            registerKeyMapping(early)
            earlyBeforeSetup = early in KeyBindingHelper.process(arrayOf())
            Main.main(arrayOf())
        }
        Start.steps.toList()
    }

    /** What the example mod's event listeners saw in the session. */
    val seen: List<String> = ExampleEvents.seen.toList()

    /** The started game's client. */
    val client: class_310 get() = class_310.method_1551()!!

    /** A new server on the class path's data packs. */
    fun server() = MinecraftServer(class_3300.fromClassPath(class_3264.field_14190, javaClass.classLoader))
}
