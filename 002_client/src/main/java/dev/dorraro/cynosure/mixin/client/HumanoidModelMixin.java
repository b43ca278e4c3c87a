package dev.dorraro.cynosure.mixin.client;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.dorraro.cynosure.client.models.poses.CynosureArmAnimation;
import dev.dorraro.cynosure.client.models.poses.CynosureArmPose;
import dev.dorraro.cynosure.injection.client.IHumanoidModel;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds per-side custom arm poses and animations to class_572. A null field means that side keeps
 * its vanilla behaviour.
 */
@Mixin(class_572.class)
public class HumanoidModelMixin<T extends class_1309> implements IHumanoidModel {

    @Shadow @Final public class_630 field_3401;
    @Shadow @Final public class_630 field_27433;

    /**
     * The right-side fields always drive field_3401 and the left-side fields always drive
     * field_27433, whichever hand is the main hand.
     */
    @Unique
    CynosureArmPose cynosure$customRightArmPose = null;
    @Unique
    CynosureArmPose cynosure$customLeftArmPose = null;
    @Unique
    CynosureArmAnimation cynosure$customRightArmAnimation = null;
    @Unique
    CynosureArmAnimation cynosure$customLeftArmAnimation = null;

    @Override
    @Nullable
    public CynosureArmPose getCynosure$customRightArmPose() {
        return cynosure$customRightArmPose;
    }

    @Override
    @Nullable
    public CynosureArmPose getCynosure$customLeftArmPose() {
        return cynosure$customLeftArmPose;
    }

    @Override
    public void setCynosure$customRightArmPose(@Nullable CynosureArmPose customArmPose) {
        cynosure$customRightArmPose = customArmPose;
    }

    @Override
    public void setCynosure$customLeftArmPose(@Nullable CynosureArmPose customArmPose) {
        cynosure$customLeftArmPose = customArmPose;
    }

    @Override
    @Nullable
    public CynosureArmAnimation getCynosure$customRightArmAnimation() {
        return cynosure$customRightArmAnimation;
    }

    @Override
    public void setCynosure$customRightArmAnimation(@Nullable CynosureArmAnimation cynosureArmAnimation) {
        cynosure$customRightArmAnimation = cynosureArmAnimation;
    }

    @Override
    @Nullable
    public CynosureArmAnimation getCynosure$customLeftArmAnimation() {
        return cynosure$customLeftArmAnimation;
    }

    @Override
    public void setCynosure$customLeftArmAnimation(@Nullable CynosureArmAnimation cynosureArmAnimation) {
        cynosure$customLeftArmAnimation = cynosureArmAnimation;
    }

    /**
     * This runs where method_17087 calls method_6115. It picks animations while that call returns
     * true and poses otherwise, so one side never gets both in one call.
     */
    @Inject(method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6115()Z"))
    private void injectOnAnimation(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                                   float headPitch, CallbackInfo ci) {
        boolean isMainRight = entity.method_6068() == class_1306.field_6183;
        // The cast through Object is needed because the mixin class is not declared as a subtype
        // of class_572.
        class_572<? extends class_1309> model = (class_572<? extends class_1309>)(Object)this;
        if(entity.method_6115()) {
            boolean isUsedMain = entity.method_6058() == class_1268.field_5808;
            // This is true when the hand in use sits on the right. For example, with the main hand
            // on the left and the other hand in use, false == false gives true, so the right
            // animation drives field_3401.
            if(isMainRight == isUsedMain) {
                if(cynosure$customRightArmAnimation != null) {
                    cynosure$customRightArmAnimation.modifyMainArm(model, entity, field_3401, ageInTicks);
                    // A two-handed animation also drives the opposite arm, through
                    // modifyOffhandArm.
                    if(cynosure$customRightArmAnimation.getTwohanded()) {
                        cynosure$customRightArmAnimation.modifyOffhandArm(model, entity, field_27433, ageInTicks);
                    }
                }
            }
            else {
                if(cynosure$customLeftArmAnimation != null) {
                    cynosure$customLeftArmAnimation.modifyMainArm(model, entity, field_27433, ageInTicks);
                    if(cynosure$customLeftArmAnimation.getTwohanded()) {
                        cynosure$customLeftArmAnimation.modifyOffhandArm(model, entity, field_3401, ageInTicks);
                    }
                }
            }
        }
        else {
            // Each side's pose applies independently. The main-hand side gets modifyMainArm and
            // the other side gets modifyOffhandArm.
            if(isMainRight) {
                if(cynosure$customRightArmPose != null) {
                    cynosure$customRightArmPose.modifyMainArm(model, entity, field_3401, ageInTicks);
                }
                if(cynosure$customLeftArmPose != null) {
                    cynosure$customLeftArmPose.modifyOffhandArm(model, entity, field_27433, ageInTicks);
                }
            } else {
                if(cynosure$customLeftArmPose != null) {
                    cynosure$customLeftArmPose.modifyMainArm(model, entity, field_27433, ageInTicks);
                }
                if(cynosure$customRightArmPose != null) {
                    cynosure$customRightArmPose.modifyOffhandArm(model, entity, field_3401, ageInTicks);
                }
            }
        }
    }

    @ModifyExpressionValue(method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({@Definition(id = "rightArmPose", field = "Lnet/minecraft/class_572;field_3395:Lnet/minecraft/class_572$class_573;"),
            @Definition(id = "SPYGLASS", field = "Lnet/minecraft/class_572$class_573;field_27434:Lnet/minecraft/class_572$class_573;")})
    @Expression("this.rightArmPose != SPYGLASS")
    private boolean cancelWhenCustomRightArm(boolean original) {
        // This forces the comparison to false whenever either custom object on this side asks to
        // cancel the swing. It checks only for presence, not for method_6115, so an idle animation
        // still cancels.
        if(cynosure$customRightArmPose != null && cynosure$customRightArmPose.getCancelSwing()) {
            return false;
        }
        if(cynosure$customRightArmAnimation != null && cynosure$customRightArmAnimation.getCancelSwing()) {
            return false;
        }
        return original;
    }

    @ModifyExpressionValue(method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definitions({@Definition(id = "leftArmPose", field = "Lnet/minecraft/class_572;field_3399:Lnet/minecraft/class_572$class_573;"),
            @Definition(id = "SPYGLASS", field = "Lnet/minecraft/class_572$class_573;field_27434:Lnet/minecraft/class_572$class_573;")})
    @Expression("this.leftArmPose != SPYGLASS")
    private boolean cancelWhenCustomLeftArm(boolean original) {
        // This mirrors the right-side check for the left-side pose and animation.
        if(cynosure$customLeftArmPose != null && cynosure$customLeftArmPose.getCancelSwing()) {
            return false;
        }
        if(cynosure$customLeftArmAnimation != null && cynosure$customLeftArmAnimation.getCancelSwing()) {
            return false;
        }
        return original;
    }

}
