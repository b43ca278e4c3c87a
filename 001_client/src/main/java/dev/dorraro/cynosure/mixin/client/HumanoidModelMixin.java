/*
 * Lets per-arm custom poses and animations override the arm rotations computed in class_572's
 * method_17087. Callers store up to four objects through the IHumanoidModel setters, and the
 * fields keep them across calls until a setter replaces them. injectOnAnimation, hooked at the
 * entity's method_6115 call, lets those objects move field_3401 and field_27433. It then copies
 * each touched arm's field_3675 into two Float locals of the target method. The two
 * ModifyExpressionValue handlers read those locals, add the values back onto the arms, and can
 * force the matched arm-pose comparisons to false when a stored object reports getCancelSwing.
 */
package dev.dorraro.cynosure.mixin.client;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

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

@Mixin(class_572.class)
public class HumanoidModelMixin<T extends class_1309> implements IHumanoidModel {

    @Shadow @Final
    public class_630 field_3401;

    @Shadow @Final
    public class_630 field_27433;

    @Shadow public boolean field_3400;

    /**
     * Each of the four slots is null when no override applies; every use below checks for null
     * first, so a null slot leaves that arm and the matched comparison as the target method
     * computes them.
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
    public @Nullable CynosureArmPose getCynosure$customRightArmPose() {
        return cynosure$customRightArmPose;
    }

    @Override
    public @Nullable CynosureArmPose getCynosure$customLeftArmPose() {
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
    public @Nullable CynosureArmAnimation getCynosure$customRightArmAnimation() {
        return cynosure$customRightArmAnimation;
    }

    @Override
    public void setCynosure$customRightArmAnimation(@Nullable CynosureArmAnimation cynosureArmAnimation) {
        cynosure$customRightArmAnimation = cynosureArmAnimation;
    }

    @Override
    public @Nullable CynosureArmAnimation getCynosure$customLeftArmAnimation() {
        return cynosure$customLeftArmAnimation;
    }

    @Override
    public void setCynosure$customLeftArmAnimation(@Nullable CynosureArmAnimation cynosureArmAnimation) {
        cynosure$customLeftArmAnimation = cynosureArmAnimation;
    }

    /**
     * Runs just before method_17087 calls method_6115 on the entity; the two LocalRef parameters
     * bind the first and second Float locals of that method, the same locals
     * cancelWhenCustomRightArm later reads.
     */
    @Inject(method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6115()Z"))
    private void injectOnAnimation(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci,
                                   @Local(ordinal = 0) LocalRef<Float> rightHandYRot,
                                   @Local(ordinal = 1) LocalRef<Float> leftHandYRot) {
        // True when method_6068 returns class_1306.field_6183, which every branch below uses to
        // treat field_3401 as the main arm.
        boolean isMainRight = entity.method_6068() == class_1306.field_6183;
        @SuppressWarnings("DataFlowIssue")
        class_572<? extends class_1309> model = ((class_572<? extends class_1309>) (Object) this);
        // While method_6115 is true only animations apply, and only the one for the side chosen
        // below; poses are ignored in this branch.
        if (entity.method_6115()) {
            boolean isUsedMain = (entity.method_6058() == class_1268.field_5808);
            // Chooses the right-arm animation when the used hand is on the right: main right with
            // method_6058 returning field_5808 gives true == true, and main left with the other
            // hand gives false == false, both choosing field_3401. If the right side is chosen but
            // its animation is null, the left animation is not tried.
            if (isMainRight == isUsedMain) {
                if (cynosure$customRightArmAnimation != null) {
                    cynosure$customRightArmAnimation.modifyMainArm(model, entity, this.field_3401, ageInTicks);
                    // Read back after modifyMainArm so the local carries the rotation the
                    // animation left on the part, which cancelWhenCustomRightArm later adds onto
                    // that arm.
                    float mainYRot = this.field_3401.field_3675;
                    rightHandYRot.set(mainYRot);
                    // A two-handed animation also moves the other arm through modifyOffhandArm and
                    // sets that arm's local as well.
                    if (cynosure$customRightArmAnimation.getTwohanded()) {
                        cynosure$customRightArmAnimation.modifyOffhandArm(model, entity, this.field_27433, ageInTicks);
                        float offhandArmYRot = this.field_27433.field_3675;
                        leftHandYRot.set(offhandArmYRot);
                    }
                }
            } else if (cynosure$customLeftArmAnimation != null) {
                // Mirror of the branch above, with field_27433 as the main arm and field_3401 as
                // the second arm.
                cynosure$customLeftArmAnimation.modifyMainArm(model, entity, this.field_27433, ageInTicks);
                float mainYRot = this.field_27433.field_3675;
                leftHandYRot.set(mainYRot);
                if (cynosure$customLeftArmAnimation.getTwohanded()) {
                    cynosure$customLeftArmAnimation.modifyOffhandArm(model, entity, this.field_3401, ageInTicks);
                    float offhandArmYRot = this.field_3401.field_3675;
                    rightHandYRot.set(offhandArmYRot);
                }
            }
        } else {
            // Unlike animations, both sides' poses apply at once: each pose moves its own side's
            // part, through modifyMainArm if that side is the main arm and modifyOffhandArm
            // otherwise.
            if (isMainRight) {
                if (cynosure$customRightArmPose != null) {
                    cynosure$customRightArmPose.modifyMainArm(model, entity, this.field_3401, ageInTicks);
                    float mainYRot = this.field_3401.field_3675;
                    rightHandYRot.set(mainYRot);
                }
                if (cynosure$customLeftArmPose != null) {
                    cynosure$customLeftArmPose.modifyOffhandArm(model, entity, this.field_27433, ageInTicks);
                    float offhandArmYRot = this.field_27433.field_3675;
                    leftHandYRot.set(offhandArmYRot);
                }
            } else {
                if (cynosure$customLeftArmPose != null) {
                    cynosure$customLeftArmPose.modifyMainArm(model, entity, this.field_27433, ageInTicks);
                    float mainYRot = this.field_27433.field_3675;
                    leftHandYRot.set(mainYRot);
                }
                if (cynosure$customRightArmPose != null) {
                    cynosure$customRightArmPose.modifyOffhandArm(model, entity, this.field_3401, ageInTicks);
                    float offhandArmYRot = this.field_3401.field_3675;
                    rightHandYRot.set(offhandArmYRot);
                }
            }
        }
    }

    /**
     * Matches the comparison this.rightArmPose != SPYGLASS in method_17087 through the two
     * definitions; the returned boolean replaces that comparison's result.
     */
    @ModifyExpressionValue(
            method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Expression("this.rightArmPose != SPYGLASS")
    @Definitions(value = {
            @Definition(id = "rightArmPose", field = "Lnet/minecraft/class_572;field_3395:Lnet/minecraft/class_572$class_573;"),
            @Definition(id = "SPYGLASS", field = "Lnet/minecraft/class_572$class_573;field_27434:Lnet/minecraft/class_572$class_573;")
    })
    private boolean cancelWhenCustomRightArm(boolean original,
                                             @Local(ordinal = 0) Float rightHandYRot,
                                             @Local(ordinal = 1) Float leftHandYRot) {
        // Add the y rotations captured from the custom poses/animations back onto the arms
        if (rightHandYRot != null) {
            // Adds rather than assigns: with a captured 0.5 and field_3675 at 0.1 when the
            // expression is reached, the arm ends at 0.6. A null local leaves the arm untouched.
            this.field_3401.field_3675 += rightHandYRot;
        }
        if (leftHandYRot != null) {
            this.field_27433.field_3675 += leftHandYRot;
        }

        // Either right-side object reporting getCancelSwing forces false; the right animation's
        // flag is checked here even when method_6115 was false and the animation never ran.
        if (cynosure$customRightArmPose != null && cynosure$customRightArmPose.getCancelSwing()) return false;
        if (cynosure$customRightArmAnimation != null && cynosure$customRightArmAnimation.getCancelSwing()) return false;

        return original;
    }

    /**
     * Same pattern for this.leftArmPose != SPYGLASS, but it consults only the left-side objects
     * and changes no rotation, since both locals are already added in cancelWhenCustomRightArm.
     */
    @ModifyExpressionValue(
            method = "method_17087(Lnet/minecraft/class_1309;FFFFF)V",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Expression("this.leftArmPose != SPYGLASS")
    @Definitions(value = {
            @Definition(id = "leftArmPose", field = "Lnet/minecraft/class_572;field_3399:Lnet/minecraft/class_572$class_573;"),
            @Definition(id = "SPYGLASS", field = "Lnet/minecraft/class_572$class_573;field_27434:Lnet/minecraft/class_572$class_573;")
    })
    private boolean cancelWhenCustomLeftArm(boolean original) {
        if (cynosure$customLeftArmPose != null && cynosure$customLeftArmPose.getCancelSwing()) return false;
        if (cynosure$customLeftArmAnimation != null && cynosure$customLeftArmAnimation.getCancelSwing()) return false;
        // With no cancelling object the target method keeps its own comparison result.
        return original;
    }
}
