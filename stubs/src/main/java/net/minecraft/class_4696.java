// Stand-in for Minecraft's ItemBlockRenderTypes: the render type each block is drawn with, solid unless set.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_4696 {
    public static final Map<class_2248, class_1921> field_21469 = new ConcurrentHashMap<>();

    public static class_1921 method_23679(class_2680 state) {
        return field_21469.getOrDefault(state.method_26204(), class_1921.method_23577());
    }
}
