/*
 * Empty mixin on class_3244; it adds no members or injections.
 */
package invoke.kitty.kritter.mixin;

import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin { }
