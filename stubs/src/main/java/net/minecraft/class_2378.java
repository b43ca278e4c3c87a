// Stand-in for Minecraft's Registry: entries stored by id and by value, each with its holder and tags.
package net.minecraft;

import java.util.*;

/**
 * Unlike the real MappedRegistry, it has no freezing, numeric ids or default entry, so
 * registration stays open the whole time.
 */
public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <T> class_6880.class_6883<T> method_47984(class_2378<T> registry, class_5321<T> key, T value) {
        synchronized (registry) {
            if (!key.method_41185().equals(registry.key.method_29177())) throw new IllegalArgumentException(key + " does not belong to " + registry.key);
            if (registry.byId.containsKey(key.method_29177())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
            if (registry.byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
            class_6880.class_6883<T> holder = new class_6880.class_6883<>(key, value);
            registry.byId.put(key.method_29177(), holder);
            registry.byValue.put(value, holder);
            return holder;
        }
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    public synchronized Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byId.get(id)).map(class_6880.class_6883::comp_349);
    }

    public synchronized Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) {
        return key.method_41185().equals(this.key.method_29177()) ? Optional.ofNullable(byId.get(key.method_29177())) : Optional.empty();
    }

    public Optional<T> method_31189(class_5321<T> key) {
        return method_40264(key).map(class_6880.class_6883::comp_349);
    }

    public T method_31140(class_5321<T> key) {
        return method_31189(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key + ": " + key));
    }

    public synchronized class_2960 method_10221(T value) {
        class_6880.class_6883<T> holder = byValue.get(value);
        return holder == null ? null : holder.method_40237().method_29177();
    }

    public synchronized Optional<class_5321<T>> method_29113(T value) {
        class_6880.class_6883<T> holder = byValue.get(value);
        return holder == null ? Optional.empty() : Optional.of(holder.method_40237());
    }

    // Replaces every entry's tags with those the map gives it.
    public synchronized void method_40257(Map<class_6862<T>, List<class_6880<T>>> tags) {
        Map<class_6880<T>, Set<class_6862<T>>> byHolder = new HashMap<>();
        tags.forEach((tag, holders) -> holders.forEach(h -> byHolder.computeIfAbsent(h, x -> new HashSet<>()).add(tag)));
        // A tag naming a holder from outside this registry simply has no effect here, where the
        // real bindTags throws.
        byId.values().forEach(h -> h.tags = Set.copyOf(byHolder.getOrDefault(h, Set.of())));
    }
}
