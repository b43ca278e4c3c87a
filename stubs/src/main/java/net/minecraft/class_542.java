// Stand-in for Minecraft's GameConfig: the folders the client starts with.
package net.minecraft;

import java.io.File;

public class class_542 {
    public final class_545 field_3277;

    public class_542(class_545 location) {
        this.field_3277 = location;
    }

    public static class class_545 {
        public final File field_3287;

        public class_545(File gameDirectory) {
            this.field_3287 = gameDirectory;
        }
    }
}
