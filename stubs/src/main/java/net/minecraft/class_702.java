// Stand-in for Minecraft's ParticleEngine: makes particles through the providers registered for their types.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_702 {
    /**
     * Static and keyed by type here; the game keys a per-engine map by id.
     */
    public static final Map<class_2396<?>, class_707<?>> field_3835 = new ConcurrentHashMap<>();
    protected class_638 field_3834;

    public void method_3045(class_638 level) {
        this.field_3834 = level;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_703 method_3056(T options, double x, double y, double z, double xd, double yd, double zd) {
        class_707<T> provider = (class_707<T>) field_3835.get(options.method_10295());
        return provider == null ? null : provider.method_3090(options, field_3834, x, y, z, xd, yd, zd);
    }
}
