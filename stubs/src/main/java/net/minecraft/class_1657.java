// Stand-in for Minecraft's Player: a player in a level; the client and server players show its messages.
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(class_1937 level) {
        super(null, level);
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }
}
