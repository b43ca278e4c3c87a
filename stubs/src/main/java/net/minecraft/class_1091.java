// Stand-in for Minecraft's ModelResourceLocation: a top-level model id, a resource id with a variant.
package net.minecraft;

public record class_1091(class_2960 comp_2875, String comp_2876) {
    public static class_1091 method_61078(class_2960 id) {
        return new class_1091(id, "standalone");
    }

    @Override
    public String toString() {
        return comp_2875 + "#" + comp_2876;
    }
}
