/*
 * Bridges Mod and ModContainer: one casts the Mod's platformMod, the other gets or creates a Mod
 * through FabricPlatform.
 */
package invoke.kitty.kritter.platform.fabric

import invoke.kitty.kritter.platform.Mod
import invoke.kitty.kritter.platform.impl.FabricPlatform
import net.fabricmc.loader.api.ModContainer

val Mod.modContainer: ModContainer get() = platformMod as ModContainer

val ModContainer.kritterMod: Mod get() = FabricPlatform.getOrCreateMod(this)
