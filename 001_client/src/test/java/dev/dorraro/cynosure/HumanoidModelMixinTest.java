/*
 * Checks how custom arm poses and animations act when a class_572 is cast to IHumanoidModel and
 * its animation setup runs. Each test sets recording stubs per side and runs setupAnim. It then
 * compares the recorded calls, in order, and the field_3675 and field_3654 values left on
 * field_3401 and field_27433.
 */
package dev.dorraro.cynosure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.dorraro.cynosure.client.models.poses.CynosureArmAnimation;
import dev.dorraro.cynosure.injection.client.IHumanoidModel;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_630;
import org.junit.jupiter.api.Test;

/** The arm poses as Mixin applies HumanoidModelMixin to the game's class_572. */
class HumanoidModelMixinTest {
    /**
     * Holds every stub call in order, so assertions also fix which arm runs first; tests clear it
     * between phases.
     */
    private final List<String> calls = new ArrayList<>();
    private final class_572<class_1309> model = new class_572<>();
    /**
     * The cast only works where the mixin has added IHumanoidModel to class_572.
     */
    private final IHumanoidModel custom = (IHumanoidModel) model;
    private final class_1309 entity = new class_1309();

    /** Records each call and leaves yRot on the arm it gets; serves as pose and as animation. */
    private CynosureArmAnimation pose(String name, float yRot, boolean cancelSwing, boolean twohanded) {
        // A single anonymous object implements both interfaces, so the same stub can fill a pose
        // slot or an animation slot.
        return new CynosureArmAnimation() {
            public void modifyMainArm(class_572<? extends class_1309> m, class_1309 e, class_630 arm, float age) {
                calls.add(name + " main " + side(arm));
                arm.field_3675 = yRot;
            }

            public void modifyOffhandArm(class_572<? extends class_1309> m, class_1309 e, class_630 arm, float age) {
                calls.add(name + " offhand " + side(arm));
                arm.field_3675 = yRot;
            }

            public boolean getCancelSwing() {
                return cancelSwing;
            }

            public boolean getTwohanded() {
                return twohanded;
            }
        };
    }

    /**
     * Compares by identity: only field_3401 reads as right, and every other arm reads as left.
     */
    private String side(class_630 arm) {
        return arm == model.field_3401 ? "right" : "left";
    }

    private void setupAnim() {
        model.method_17087(entity, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
    }

    @Test
    void posesFollowTheMainArmAndKeepTheirYRotation() {
        custom.setCynosure$customRightArmPose(pose("right", 0.3F, false, false));
        custom.setCynosure$customLeftArmPose(pose("left", 0.2F, false, false));
        setupAnim();
        // With the default main arm, the right pose runs first as main, then the left as offhand,
        // and both y values survive the game's arm code.
        assertEquals(List.of("right main right", "left offhand left"), calls);
        assertEquals(0.3F, model.field_3401.field_3675);
        assertEquals(0.2F, model.field_27433.field_3675);

        calls.clear();
        // After the main arm switches, the roles swap: the left pose runs first as main, and each
        // side still keeps its own y value.
        entity.method_7283(class_1306.field_6182);
        setupAnim();
        assertEquals(List.of("left main left", "right offhand right"), calls);
        assertEquals(0.3F, model.field_3401.field_3675);
        assertEquals(0.2F, model.field_27433.field_3675);
    }

    @Test
    void nullRestoresTheGameBehaviour() {
        custom.setCynosure$customRightArmPose(pose("right", 0.3F, true, false));
        custom.setCynosure$customRightArmPose(null);
        setupAnim();
        // Once null is set, no stub runs, so the earlier cancelSwing stub has no effect and the
        // game's values stand.
        assertEquals(List.of(), calls);
        assertEquals(0.0F, model.field_3401.field_3675);
        assertEquals(1.0F, model.field_3401.field_3654);
    }

    @Test
    void animationsDriveTheArmOfTheHandInUse() {
        custom.setCynosure$customRightArmAnimation(pose("rightAnim", 0.4F, false, false));
        custom.setCynosure$customLeftArmAnimation(pose("leftAnim", 0.5F, false, true));
        custom.setCynosure$customLeftArmPose(pose("leftPose", 0.9F, false, false));
        entity.method_6019(class_1268.field_5808);
        setupAnim();
        // Only the right animation runs here, and the left pose is not called, so the left y stays
        // 0.
        assertEquals(List.of("rightAnim main right"), calls);
        assertEquals(0.4F, model.field_3401.field_3675);
        assertEquals(0.0F, model.field_27433.field_3675);

        calls.clear();
        entity.method_6019(class_1268.field_5810);
        setupAnim();
        // The twohanded left animation runs as main on the left arm and as offhand on the right,
        // setting both y values.
        assertEquals(List.of("leftAnim main left", "leftAnim offhand right"), calls);
        assertEquals(0.5F, model.field_3401.field_3675);
        assertEquals(0.5F, model.field_27433.field_3675);
    }

    @Test
    void twohandedRightAnimationDrivesTheLeftArm() {
        custom.setCynosure$customRightArmAnimation(pose("anim", 0.4F, false, true));
        entity.method_7283(class_1306.field_6182);
        entity.method_6019(class_1268.field_5810);
        setupAnim();
        // With the main arm switched, the hand set here plays the right animation, and twohanded
        // carries it to the left arm.
        assertEquals(List.of("anim main right", "anim offhand left"), calls);
        assertEquals(0.4F, model.field_27433.field_3675);
    }

    @Test
    void cancelSwingStopsOnlyItsOwnSide() {
        model.field_3401.field_3654 = 0.7F;
        model.field_27433.field_3654 = 0.7F;
        custom.setCynosure$customRightArmPose(pose("right", 0.0F, true, false));
        custom.setCynosure$customLeftArmAnimation(pose("left", 0.0F, false, false));
        setupAnim();
        // The right pose cancels only the right swing, so the right arm keeps 0.7 while the left
        // arm gets the game's -1.0.
        assertEquals(0.7F, model.field_3401.field_3654);
        assertEquals(-1.0F, model.field_27433.field_3654);

        custom.setCynosure$customLeftArmAnimation(pose("left", 0.0F, true, false));
        custom.setCynosure$customRightArmPose(pose("right", 0.0F, false, false));
        model.field_27433.field_3654 = 0.7F;
        setupAnim();
        // The left animation's cancel holds even though no hand is in use here, and the right arm
        // is driven by the game again.
        assertEquals(1.0F, model.field_3401.field_3654);
        assertEquals(0.7F, model.field_27433.field_3654);
    }
}
