package invoke.kitty.kritter.client.keybinds

import invoke.kitty.kritter.events.ClientSetupEvent

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_304
import net.minecraft.class_310

/**
 * Registers a key mapping. Should *always* happen on the client.
 *
 * Registers the given key mapping, however if the call occurs before the client
 * initializes the registration is queued and executed when it is initialized.
 */
fun registerKeyMapping(mapping: class_304): class_304 {
    // A null client instance means startup has not finished, so registration is deferred to
    // ClientSetupEvent.
    if (class_310.method_1551() != null) KeyBindingHelper.registerKeyBinding(mapping)
    else ClientSetupEvent.subscribe { KeyBindingHelper.registerKeyBinding(mapping) }
    // Returned unchanged so the call can be used inline.
    return mapping
}
