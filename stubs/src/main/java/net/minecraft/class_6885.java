// Stand-in for Minecraft's HolderSet: a set of holders that answers membership.
package net.minecraft;

import java.util.List;

public interface class_6885<T> {
    boolean method_40241(class_6880<T> holder);

    @SafeVarargs
    static <T> class_6885<T> method_40246(class_6880<T>... holders) {
        List<class_6880<T>> list = List.of(holders);
        return list::contains;
    }
}
