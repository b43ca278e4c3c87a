/*
 * Empty mixin on MinecraftServer; it adds no members or injections.
 */
package invoke.kitty.kritter.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(MinecraftServer.class)
public class GameDataMixin { }
