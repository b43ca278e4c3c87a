// Stand-in for Minecraft's Options: the key mappings, with those the mods registered added through Fabric's hook.
package net.minecraft;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class class_315 {
    public final class_304[] field_1839;

    public class_315() {
        this.field_1839 = KeyBindingHelper.process(new class_304[] {new class_304("key.inventory", 69, "key.categories.inventory")});
    }
}
