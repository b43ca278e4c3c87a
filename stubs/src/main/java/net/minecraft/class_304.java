// Stand-in for Minecraft's KeyMapping: a named key in a category.
package net.minecraft;

public class class_304 {
    private final String name;
    private final int defaultKey;
    private final String category;

    /**
     * Registers in no global key map, unlike the game.
     */
    public class_304(String name, int defaultKey, String category) {
        this.name = name;
        this.defaultKey = defaultKey;
        this.category = category;
    }

    public String method_1431() {
        return name;
    }

    @Override
    public String toString() {
        return name + " (" + category + ", key " + defaultKey + ")";
    }
}
