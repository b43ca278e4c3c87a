package dev.dorraro.cynosure.client.models.poses;

import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * A custom pose for one arm of a class_572, set through IHumanoidModel. The y rotation it leaves on the
 * arm is added back after the game's own arm code.
 */
public interface CynosureArmPose {
    void modifyMainArm(class_572<? extends class_1309> model, class_1309 entity, class_630 arm, float ageInTicks);

    void modifyOffhandArm(class_572<? extends class_1309> model, class_1309 entity, class_630 arm, float ageInTicks);

    /** True to skip the game's swing of this arm. */
    boolean getCancelSwing();
}
