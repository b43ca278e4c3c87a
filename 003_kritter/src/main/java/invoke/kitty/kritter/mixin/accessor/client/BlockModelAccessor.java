/*
 * Exposes the static Gson in field_4254 of class_793 through getGSON. Mixin supplies the body, and
 * the shown one only throws.
 */
package invoke.kitty.kritter.mixin.accessor.client;

import com.google.gson.Gson;

import kotlin.NotImplementedError;

import net.minecraft.class_793;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_793.class)
public interface BlockModelAccessor {
    @Accessor("field_4254")
    static Gson getGSON() {
        throw new NotImplementedError();
    }
}
