// Stand-in for Minecraft's Screen: the widgets it adds take the clicks under the mouse and are drawn with it; closing
// it leaves the client with no screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    private final List<class_339> field_22786 = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        field_22786.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        field_22786.add(widget);
        return widget;
    }

    public List<class_339> method_25396() {
        return field_22786;
    }

    /**
     * Sets no focus or dragging on a click, unlike the game.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 widget : field_22786) {
            if (widget.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /**
     * Draws only the added widgets, while the game's Screen draws its background first.
     */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_339 widget : field_22786) widget.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
