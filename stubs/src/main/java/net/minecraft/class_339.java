// Stand-in for Minecraft's AbstractWidget: a GUI element with a position, size, message and hover state.
package net.minecraft;

public abstract class class_339 {
    private int field_22760;
    private int field_22761;
    protected int field_22758;
    protected int field_22759;
    private class_2561 field_22756;
    protected boolean field_22762;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.field_22756 = message;
    }

    public int method_46426() {
        return field_22760;
    }

    public int method_46427() {
        return field_22761;
    }

    public boolean method_25367() {
        return field_22762;
    }

    public class_2561 method_25369() {
        return field_22756;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        field_22762 = method_25405(mouseX, mouseY);
        method_48579(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void method_47399(class_6382 output);

    public void method_37020(class_6382 output) {
        method_47399(output);
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= field_22760 && mouseY >= field_22761 && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Takes any left click inside the bounds, while the game also requires an active, visible
        // widget and plays its click sound.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    protected void method_49604(class_332 graphics, class_327 font, int margin, int color) {
        graphics.method_27535(font, method_25369(), method_46426() + margin, method_46427() + (field_22759 - 8) / 2, color);
    }
}
