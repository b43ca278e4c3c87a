// Stand-in for Minecraft's NarrationElementOutput: where a widget puts its narration.
package net.minecraft;

public interface class_6382 {
    void method_37033(class_6381 type, String contents);
}
