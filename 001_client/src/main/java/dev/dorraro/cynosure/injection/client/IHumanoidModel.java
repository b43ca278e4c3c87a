package dev.dorraro.cynosure.injection.client;

import dev.dorraro.cynosure.client.models.poses.CynosureArmAnimation;
import dev.dorraro.cynosure.client.models.poses.CynosureArmPose;
import org.jetbrains.annotations.Nullable;

/**
 * Implemented by class_572 through HumanoidModelMixin: cast a model to it to set custom arm poses and
 * animations per side. Null keeps the game's behaviour for that side.
 */
public interface IHumanoidModel {
    @Nullable CynosureArmPose getCynosure$customRightArmPose();

    void setCynosure$customRightArmPose(@Nullable CynosureArmPose customArmPose);

    @Nullable CynosureArmPose getCynosure$customLeftArmPose();

    void setCynosure$customLeftArmPose(@Nullable CynosureArmPose customArmPose);

    @Nullable CynosureArmAnimation getCynosure$customRightArmAnimation();

    void setCynosure$customRightArmAnimation(@Nullable CynosureArmAnimation cynosureArmAnimation);

    @Nullable CynosureArmAnimation getCynosure$customLeftArmAnimation();

    void setCynosure$customLeftArmAnimation(@Nullable CynosureArmAnimation cynosureArmAnimation);
}
