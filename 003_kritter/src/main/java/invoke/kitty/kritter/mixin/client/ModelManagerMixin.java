/*
 * Empty mixin on class_1092; it adds no members or injections.
 */
package invoke.kitty.kritter.mixin.client;

import net.minecraft.class_1092;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1092.class)
public class ModelManagerMixin { }
