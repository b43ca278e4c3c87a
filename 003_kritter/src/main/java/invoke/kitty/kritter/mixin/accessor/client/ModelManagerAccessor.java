/*
 * Returns the map held in field_5408 of class_1092, keyed by class_1091 with class_1087 values.
 * The accessor hands back the field's own object, not a copy.
 */
package invoke.kitty.kritter.mixin.accessor.client;

import java.util.Map;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1092;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1092.class)
public interface ModelManagerAccessor {
    @Accessor("field_5408")
    Map<class_1091, class_1087> getModelRegistry();
}
