// Stand-in for Minecraft's BlockEntityRenderers: the renderer factory of each block entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> field_27752 = new ConcurrentHashMap<>();

    static {
        method_32144(class_2591.field_11914, class_826::new);
    }

    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> provider) {
        field_27752.put(type, provider);
    }

    public static Map<class_2591<?>, class_827<?>> method_32143(class_5614.class_5615 context) {
        Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();
        // A provider that throws fails unwrapped here; the game rethrows naming the type.
        field_27752.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        return renderers;
    }
}
