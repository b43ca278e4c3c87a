/*
 * Empty abstract mixin on class_1088; it adds no members or injections.
 */
package invoke.kitty.kritter.mixin.client;

import net.minecraft.class_1088;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1088.class)
public abstract class ModelBakeryMixin { }
