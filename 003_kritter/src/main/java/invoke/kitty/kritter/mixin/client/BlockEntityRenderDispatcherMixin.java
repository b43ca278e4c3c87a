/*
 * Surrounds each block entity renderer call in method_23079 with kritter's before and after render
 * events. The before event's dispatcher decides whether method_3569 runs, and the after event
 * fires right after that call site. Light and overlay reach only the before event, because the
 * after injector receives just method_23079's own parameters.
 */
package invoke.kitty.kritter.mixin.client;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import invoke.kitty.kritter.client.events.render.AfterRenderBlockEntityEvent;
import invoke.kitty.kritter.client.events.render.BeforeRenderBlockEntityEvent;

import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_824;
import net.minecraft.class_827;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_824.class)
public class BlockEntityRenderDispatcherMixin {

    /**
     * When the dispatcher returns false, method_3569 is skipped for this block entity. When it
     * returns true, the call runs with its original arguments.
     */
    @WrapWithCondition(
            method = "method_23079(Lnet/minecraft/class_827;Lnet/minecraft/class_2586;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_827;method_3569(Lnet/minecraft/class_2586;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;II)V"
            )
    )
    private static boolean dispatchBeforeBlockEntityRender(class_827<? super class_2586> instance, class_2586 blockEntity, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int light, int overlay) {
        // Arguments are reordered for the event. The block entity comes first and the renderer
        // second, and the partial tick moves after the buffer source.
        return BeforeRenderBlockEntityEvent.EVENT.INSTANCE.getDispatcher().beforeRender(blockEntity, instance, poseStack, multiBufferSource, partialTick, light, overlay);
    }

    /**
     * Shift AFTER places this callback directly after the method_3569 call instruction, still
     * inside method_23079.
     */
    @Inject(
            method = "method_23079(Lnet/minecraft/class_827;Lnet/minecraft/class_2586;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_827;method_3569(Lnet/minecraft/class_2586;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;II)V",
                    shift = At.Shift.AFTER
            )
    )
    private static void dispatchAfterBlockEntityRender(class_827<? super class_2586> blockEntityRenderer, class_2586 blockEntity, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, CallbackInfo ci) {
        // The light and overlay that method_3569 received are not forwarded, since this injector
        // cannot see them.
        AfterRenderBlockEntityEvent.EVENT.INSTANCE.getDispatcher().afterRender(blockEntity, blockEntityRenderer, poseStack, multiBufferSource, partialTick);
    }
}
