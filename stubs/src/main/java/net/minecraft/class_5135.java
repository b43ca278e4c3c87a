// Stand-in for Minecraft's DefaultAttributes: the attribute supplier of each living entity type.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5135 {
    private static final Map<class_1299<? extends class_1309>, class_5132> SUPPLIERS = new ConcurrentHashMap<>();

    private class_5135() {
    }

    public static boolean method_26875(class_1299<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    // Fabric API adds its registered suppliers here (through an accessor in the real game).
    public static void put(class_1299<? extends class_1309> type, class_5132 supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
