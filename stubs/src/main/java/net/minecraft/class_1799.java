// Stand-in for Minecraft's ItemStack: a stack of one item; tag and holder checks go through the item's registry holder.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

/**
 * Unlike the real ItemStack, it has no count, components or empty stack: each stack holds one
 * item.
 */
public final class class_1799 {
    private final class_1792 item;

    public class_1799(class_1935 item) {
        this.item = item.method_8389();
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return holder().map(h -> h.method_40220(tag)).orElse(false);
    }

    public boolean method_41406(class_6880<? extends class_1792> holder) {
        return holder.comp_349() == item;
    }

    public boolean method_41407(Predicate<class_6880<class_1792>> predicate) {
        return holder().map(predicate::test).orElse(false);
    }

    private Optional<class_6880.class_6883<class_1792>> holder() {
        return class_7923.field_41178.method_29113(item).flatMap(class_7923.field_41178::method_40264);
    }
}
