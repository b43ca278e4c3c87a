// Stand-in for Minecraft's SpawnPlacements: each mob type's spawn predicate, set once (placement and heightmap only
// matter to natural spawning, which the stand-in game has none of).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1317 {
    private static final Map<class_1299<?>, class_4306<?>> PREDICATES = new HashMap<>();

    private class_1317() {
    }

    public static synchronized <T extends class_1308> void method_20637(class_1299<T> type, class_9168 placement, class_2902.class_2903 heightmap, class_4306<T> predicate) {
        if (PREDICATES.putIfAbsent(type, predicate) != null) throw new IllegalStateException("Duplicate spawn restriction for " + type);
    }

    // A type without registered rules may spawn anywhere.
    @SuppressWarnings("unchecked")
    public static synchronized <T extends class_1297> boolean method_20638(class_1299<T> type, class_1937 level, class_2338 pos) {
        class_4306<T> predicate = (class_4306<T>) PREDICATES.get(type);
        return predicate == null || predicate.test(type, level, pos);
    }

    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_1937 level, class_2338 pos);
    }
}
