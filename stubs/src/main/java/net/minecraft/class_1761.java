// Stand-in for Minecraft's CreativeModeTab: title and the items its generator yields, edited by Fabric's
// ItemGroupEvents listeners when the contents are built.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

/**
 * Unlike the real CreativeModeTab, building hands the generator Fabric's entries directly, so this
 * stub itself neither rejects a stack added twice nor drops one whose item the feature flags
 * disable.
 */
public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 displayItemsGenerator;
    private List<class_1799> displayItems = List.of();
    private List<class_1799> searchTabDisplayItems = List.of();

    private class_1761(class_7913 builder) {
        this.displayName = builder.displayName;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public class_2561 method_7737() {
        return displayName;
    }

    public void method_47306(class_8128 parameters) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries(parameters, new ArrayList<>(), new ArrayList<>());
        displayItemsGenerator.accept(parameters, entries);
        ItemGroupEvents.MODIFY_ENTRIES_ALL.invoker().modifyEntries(this, entries);
        displayItems = entries.getDisplayStacks();
        searchTabDisplayItems = entries.getSearchTabStacks();
    }

    public Collection<class_1799> method_47313() {
        return displayItems;
    }

    public Collection<class_1799> method_45414() {
        return searchTabDisplayItems;
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private class_7914 displayItemsGenerator = (parameters, output) -> { };

        // The row, column and icon only show the tab on the creative screen, which the stand-in has none of.
        public class_7913(class_7915 row, int column) {
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconGenerator) {
            return this;
        }

        public class_7913 method_47317(class_7914 displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(this);
        }
    }

    public enum class_7915 {
        field_41049
    }

    public enum class_7705 {
        field_40191,
        field_40192,
        field_40193
    }

    public record class_8128(class_7699 comp_1251, boolean comp_1252) {
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 parameters, class_7704 output);
    }

    public interface class_7704 {
        void method_45417(class_1799 stack, class_7705 visibility);

        default void method_45420(class_1799 stack) {
            method_45417(stack, class_7705.field_40191);
        }

        default void method_45422(class_1935 item, class_7705 visibility) {
            method_45417(new class_1799(item), visibility);
        }

        default void method_45421(class_1935 item) {
            method_45422(item, class_7705.field_40191);
        }

        default void method_45424(Collection<class_1799> stacks, class_7705 visibility) {
            stacks.forEach(stack -> method_45417(stack, visibility));
        }

        default void method_45423(Collection<class_1799> stacks) {
            method_45424(stacks, class_7705.field_40191);
        }
    }
}
