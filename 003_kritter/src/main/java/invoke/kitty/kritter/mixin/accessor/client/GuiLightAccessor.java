/*
 * Reads the String field field_21860 of the nested class class_793.class_4751 through getName.
 */
package invoke.kitty.kritter.mixin.accessor.client;

import net.minecraft.class_793;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_793.class_4751.class)
public interface GuiLightAccessor {
    @Accessor("field_21860")
    String getName();
}
