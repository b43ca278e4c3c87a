/*
 * Gives read access to field_20951, a class_4599 held by class_761, through getRenderBuffers.
 */
package invoke.kitty.kritter.mixin.accessor.client;

import net.minecraft.class_4599;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_761.class)
public interface LevelRendererAccessor {
    @Accessor("field_20951")
    class_4599 getRenderBuffers();
}
