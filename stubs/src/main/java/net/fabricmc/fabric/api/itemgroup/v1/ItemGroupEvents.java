// Stand-in for Fabric API's ItemGroupEvents: the event that edits every creative tab's entries as they are built.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;

public final class ItemGroupEvents {
    public static final Event<ModifyEntriesAll> MODIFY_ENTRIES_ALL = EventFactory.createArrayBacked(ModifyEntriesAll.class, listeners -> (group, entries) -> {
        for (ModifyEntriesAll listener : listeners) listener.modifyEntries(group, entries);
    });

    private ItemGroupEvents() {
    }

    @FunctionalInterface
    public interface ModifyEntriesAll {
        void modifyEntries(class_1761 group, FabricItemGroupEntries entries);
    }
}
