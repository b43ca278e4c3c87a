// Stand-in for Minecraft's GuiGraphics: the GUI drawing calls (nothing is drawn without GL).
package net.minecraft;

public class class_332 {
    public void method_25294(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void method_49601(int x, int y, int width, int height, int color) {
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        return x;
    }
}
