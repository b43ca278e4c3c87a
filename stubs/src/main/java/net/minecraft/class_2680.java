// Stand-in for Minecraft's BlockState: its block, and tag and set checks through the block's registry holder.
package net.minecraft;

import java.util.Optional;

/**
 * Holds no property values, unlike the game's BlockState.
 */
public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return holder().map(h -> h.method_40220(tag)).orElse(false);
    }

    public boolean method_40143(class_6885<class_2248> set) {
        return holder().map(set::method_40241).orElse(false);
    }

    private Optional<class_6880.class_6883<class_2248>> holder() {
        return class_7923.field_41175.method_29113(block).flatMap(class_7923.field_41175::method_40264);
    }
}
