// Stand-in for Minecraft's EntityType: creates its entities through its factory.
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_4049<T> factory;
    private final String id;

    private class_1299(class_4049<T> factory, String id) {
        this.factory = factory;
        this.id = id;
    }

    public T method_5883(class_1937 level) {
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        return "EntityType[" + id + "]";
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 level);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        // The category only matters to natural spawning, which the stand-in game has none of.
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 category) {
            return new class_1300<>(factory);
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, id);
        }
    }
}
