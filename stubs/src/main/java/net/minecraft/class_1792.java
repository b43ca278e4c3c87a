// Stand-in for Minecraft's Item: its stack size, and the game's block-to-item map.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real Item, it keeps no registry holder of its own.
 */
public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    private final int maxStackSize;

    public class_1792(class_1793 properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int method_7882() {
        return maxStackSize;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public static class class_1793 {
        private int maxStackSize = 64;

        public class_1793 method_7889(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
