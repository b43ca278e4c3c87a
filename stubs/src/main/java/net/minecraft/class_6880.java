// Stand-in for Minecraft's Holder: a registered value with its key and tags (Reference is the registry's kind).
package net.minecraft;

import java.util.Set;
import java.util.function.Predicate;

public interface class_6880<T> {
    T comp_349();

    boolean method_40227();

    boolean method_40220(class_6862<? super T> tag);

    boolean method_40225(class_5321<? super T> key);

    boolean method_40226(class_2960 id);

    // Raw, so that Kotlin callers holding a Holder<out T> can pass a Predicate<in ResourceKey<T>>.
    @SuppressWarnings("rawtypes")
    boolean method_40224(Predicate predicate);

    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        /**
         * Tags start empty, so tag checks answer false here; the game's reference throws until its
         * tags are bound.
         */
        Set<class_6862<T>> tags = Set.of();

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public T comp_349() {
            // Gives null while unbound, where the game's reference throws.
            return value;
        }

        @Override
        public boolean method_40227() {
            return value != null;
        }

        @Override
        public boolean method_40220(class_6862<? super T> tag) {
            return tags.contains(tag);
        }

        @Override
        public boolean method_40225(class_5321<? super T> key) {
            return this.key.equals(key);
        }

        @Override
        public boolean method_40226(class_2960 id) {
            return key.method_29177().equals(id);
        }

        @Override
        @SuppressWarnings({"rawtypes", "unchecked"})
        public boolean method_40224(Predicate predicate) {
            return predicate.test(key);
        }
    }
}
