/*
 * Brackets each entity renderer call inside method_3954 with kritter's before and after entity
 * render events. The before event can veto method_3936 for that entity. The after event runs right
 * after the call site and takes the renderer from a local variable, since method_3954 does not
 * receive it as a parameter.
 */
package invoke.kitty.kritter.mixin.client;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.sugar.Local;

import invoke.kitty.kritter.client.events.render.AfterRenderEntityEvent;
import invoke.kitty.kritter.client.events.render.BeforeRenderEntityEvent;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {

    /**
     * The dispatcher's boolean becomes the call's condition. False skips method_3936 for this
     * entity, and true runs it unchanged.
     */
    @WrapWithCondition(
            method = "method_3954(Lnet/minecraft/class_1297;DDDFFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_897;method_3936(Lnet/minecraft/class_1297;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"
            )
    )
    private static boolean dispatchBeforeEntityRender(class_897<? super class_1297> instance, class_1297 entity, float yaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int light) {
        // Arguments go in the event's order, with the entity first and the renderer second, unlike
        // the receiver-first order of method_3936.
        return BeforeRenderEntityEvent.EVENT.INSTANCE.getDispatcher().beforeRender(entity, instance, yaw, partialTick, poseStack, multiBufferSource, light);
    }

    @Inject(
            method = "method_3954(Lnet/minecraft/class_1297;DDDFFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_897;method_3936(Lnet/minecraft/class_1297;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
                    shift = At.Shift.AFTER
            )
    )
    private static void dispatchAfterEntityRender(
            class_1297 entity,
            double x,
            double y,
            double z,
            float yaw,
            float partialTick,
            class_4587 poseStack,
            class_4597 multiBufferSource,
            int light,
            CallbackInfo ci,
            @Local(
                    ordinal = 0
            ) class_897<? super class_1297> renderer
    ) {
        // yaw, partialTick and light here are method_3954's own parameters, not the values that were passed to
        // method_3936.
        AfterRenderEntityEvent.EVENT.INSTANCE.getDispatcher().afterRender(entity, renderer, yaw, partialTick, poseStack, multiBufferSource, light);
    }
}
