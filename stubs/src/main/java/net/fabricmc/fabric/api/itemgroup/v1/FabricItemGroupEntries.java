// Stand-in for Fabric API's FabricItemGroupEntries: a tab's display and search lists, editable at any place.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_7699;

/**
 * Edits in place the two lists its builder passed in, so the builder sees each insertion; one
 * visibility value skips the display list, another skips the search list, and any other value
 * fills both.
 */
public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final class_1761.class_8128 context;
    private final List<class_1799> displayStacks;
    private final List<class_1799> searchTabStacks;

    public FabricItemGroupEntries(class_1761.class_8128 context, List<class_1799> displayStacks, List<class_1799> searchTabStacks) {
        this.context = context;
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    public class_1761.class_8128 getContext() {
        return context;
    }

    public class_7699 getEnabledFeatures() {
        return context.comp_1251();
    }

    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }

    public List<class_1799> getSearchTabStacks() {
        return searchTabStacks;
    }

    @Override
    public void method_45417(class_1799 stack, class_1761.class_7705 visibility) {
        addAt(s -> false, 0, List.of(stack), visibility);
    }

    public void prepend(class_1799 stack, class_1761.class_7705 visibility) {
        addAt(s -> true, 0, List.of(stack), visibility);
    }

    public void addAfter(Predicate<class_1799> afterLast, Collection<class_1799> newStacks, class_1761.class_7705 visibility) {
        addAt(afterLast, 1, newStacks, visibility);
    }

    public void addBefore(Predicate<class_1799> beforeFirst, Collection<class_1799> newStacks, class_1761.class_7705 visibility) {
        addAt(beforeFirst, 0, newStacks, visibility);
    }

    // Before the first stack the anchor matches (offset 0) or after the last one (offset 1), or at the end when none does.
    private void addAt(Predicate<class_1799> anchor, int offset, Collection<class_1799> newStacks, class_1761.class_7705 visibility) {
        if (visibility != class_1761.class_7705.field_40193) insert(displayStacks, anchor, offset, newStacks);
        if (visibility != class_1761.class_7705.field_40192) insert(searchTabStacks, anchor, offset, newStacks);
    }

    private static void insert(List<class_1799> list, Predicate<class_1799> anchor, int offset, Collection<class_1799> newStacks) {
        for (int n = 0; n < list.size(); n++) {
            int i = offset == 0 ? n : list.size() - 1 - n;
            if (anchor.test(list.get(i))) {
                list.addAll(i + offset, newStacks);
                return;
            }
        }
        list.addAll(newStacks);
    }
}
