/*
 * Empty mixin on the nested class class_1088$class_7778, named by a string target.
 */
package invoke.kitty.kritter.mixin.client;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "net/minecraft/class_1088$class_7778")
public class ModelBakerImplMixin { }
