package invoke.kitty.kritter.events

import invoke.kitty.kritter.client.keybinds.registerKeyMapping
import invoke.kitty.kritter.example.ExampleEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_304
import net.minecraft.client.main.Main

/** Plays the start's session once in this JVM; before it, a key mapping is registered while no client is up. */
object Session {
    val early = class_304("key.kritter_test.early", 72, "key.categories.misc")
    var earlyBeforeSetup = true
    val seen: List<String> by lazy {
        registerKeyMapping(early)
        earlyBeforeSetup = early in KeyBindingHelper.process(arrayOf())
        Main.main(arrayOf())
        ExampleEvents.seen.toList()
    }
}
