// Stand-in for Fabric API's KeyBindingHelper: key mappings the mods add to the game's options.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> MODDED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static synchronized class_304 registerKeyBinding(class_304 keyBinding) {
        for (class_304 existing : MODDED) {
            if (existing == keyBinding) throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding.method_1431());
            if (existing.method_1431().equals(keyBinding.method_1431())) throw new IllegalArgumentException("Attempted to register two key bindings with equal ID: " + keyBinding.method_1431() + "!");
        }
        MODDED.add(keyBinding);
        return keyBinding;
    }

    // Fabric's hook on the options: the game's own mappings, then the mods'.
    public static synchronized class_304[] process(class_304[] keys) {
        List<class_304> all = new ArrayList<>(List.of(keys));
        MODDED.stream().filter(key -> !all.contains(key)).forEach(all::add);
        return all.toArray(class_304[]::new);
    }
}
