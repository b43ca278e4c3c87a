/*
 * Empty mixin on class_7706; it adds no members or injections.
 */
package invoke.kitty.kritter.mixin;

import net.minecraft.class_7706;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_7706.class)
public class CreativeModeTabsMixin { }
