// Stand-in for Minecraft's HumanoidModel: the arm part of setupAnim (method_17087), with what the mixins
// point at: two Float locals, the isUsingItem call, and the two "pose != SPYGLASS" swing checks.
package net.minecraft;

public class class_572<T extends class_1309> {
    public final class_630 field_3401 = new class_630();
    public final class_630 field_27433 = new class_630();
    public class_573 field_3399 = class_573.field_3409;
    public class_573 field_3395 = class_573.field_3409;
    public boolean field_3400;

    public void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        Float rightArmYRot = null;
        Float leftArmYRot = null;
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount * (entity.method_6115() ? 0.5F : 1.0F);
        this.field_3401.field_3675 = 0.0F;
        this.field_27433.field_3675 = 0.0F;
        if (this.field_3395 != class_573.field_27434) {
            this.field_3401.field_3654 = swing;
        }
        if (this.field_3399 != class_573.field_27434) {
            this.field_27433.field_3654 = -swing;
        }
    }

    public enum class_573 {
        field_3409,
        field_27434
    }
}
