// Stand-in for Minecraft's BuiltInRegistries: the root registry and the built-in registries it holds.
package net.minecraft;

import java.util.Objects;

public final class class_7923 {
    public static final class_2378<class_2378<?>> field_41167 = new class_2378<>(class_7924.key("root"));
    public static final class_2378<class_2248> field_41175 = create(class_7924.field_41254);
    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197);
    public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266);
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255);
    public static final class_2378<class_2396<?>> field_41180 = create(class_7924.field_41210);
    public static final class_2378<class_3414> field_41172 = create(class_7924.field_41225);
    public static final class_2378<class_1761> field_44687 = create(class_7924.field_44688);
    public static final class_2378<class_3611> field_41173 = create(class_7924.key("fluid"));
    public static final class_2378<class_7375> field_41163 = create(class_7924.key("cat_variant"));
    public static final class_2378<class_5712> field_41171 = create(class_7924.key("game_event"));
    public static final class_2378<class_1320> field_41190 = create(class_7924.key("attribute"));
    public static final class_2378<class_4158> field_41128 = create(class_7924.key("point_of_interest_type"));
    public static final class_2378<class_4168> field_41132 = create(class_7924.key("activity"));
    public static final class_2378<class_7106> field_41164 = create(class_7924.key("frog_variant"));
    public static final class_2378<class_2939> field_41143 = create(class_7924.key("worldgen/carver"));
    public static final class_2378<class_1842> field_41179 = create(class_7924.key("potion"));
    public static final class_2378<class_2806> field_41184 = create(class_7924.key("chunk_status"));
    public static final class_2378<class_3854> field_41194 = create(class_7924.key("villager_type"));
    public static final class_2378<class_3852> field_41195 = create(class_7924.key("villager_profession"));
    public static final class_2378<class_4140> field_41129 = create(class_7924.key("memory_module_type"));
    public static final class_2378<class_4648> field_41149 = create(class_7924.key("worldgen/block_state_provider_type"));
    public static final class_2378<class_3031> field_41144 = create(class_7924.key("worldgen/feature"));
    public static final class_2378<class_1741> field_48976 = create(class_7924.key("armor_material"));
    public static final class_2378<class_9331> field_49658 = create(class_7924.key("data_component_type"));
    public static final class_2378<class_8168> field_42940 = create(class_7924.key("decorated_pot_pattern"));

    private class_7923() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
        class_2378<T> registry = new class_2378<>(key);
        class_2378.method_47984(field_41167, (class_5321) key, registry);
        return registry;
    }

    /**
     * Only the content step runs here; the game's bootstrap then also freezes and validates the
     * registries.
     */
    public static void method_47476() {
        method_47491();
    }

    // Creates the game's own entries: the blocks and sounds the stand-in has.
    public static void method_47491() {
        // Only the block and sound classes are loaded here; the game runs a content loader for
        // every built-in registry.
        Objects.requireNonNull(class_2246.field_10124);
        Objects.requireNonNull(class_3417.field_42593);
    }
}
