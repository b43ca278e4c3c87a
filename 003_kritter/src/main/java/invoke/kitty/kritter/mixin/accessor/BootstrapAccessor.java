/*
 * Exposes the static method_12852 of class_2966 as invokeWrapStreams. Mixin replaces the shown
 * body, which only throws.
 */
package invoke.kitty.kritter.mixin.accessor;

import kotlin.NotImplementedError;

import net.minecraft.class_2966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_2966.class)
public interface BootstrapAccessor {
    @Invoker("method_12852")
    static void invokeWrapStreams() {
        throw new NotImplementedError("Implemented by mixin");
    }
}
