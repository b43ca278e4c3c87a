package dev.dorraro.cynosure.client.models.poses;

/**
 * A custom arm animation played while the entity uses an item with the hand on this side.
 */
public interface CynosureArmAnimation extends CynosureArmPose {
    /** True when the animation also drives the other arm, through modifyOffhandArm. */
    boolean getTwohanded();
}
