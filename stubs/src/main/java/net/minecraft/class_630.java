// Stand-in for Minecraft's ModelPart: a part's rotations.
package net.minecraft;

public class class_630 {
    /** x rotation */
    public float field_3654;
    /** y rotation */
    public float field_3675;
}
