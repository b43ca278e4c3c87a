// Stand-in for Minecraft's BlockEntityType: creates its block entities for the blocks it is valid for.
package net.minecraft;

import com.mojang.datafixers.types.Type;
import java.util.Set;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2595> field_11914 = new class_2591<>(class_2595::new, Set.of(class_2246.field_10034), null);
    private final class_5559<? extends T> factory;
    private final Set<class_2248> validBlocks;

    // The data fixer type is not kept: the stand-in game fixes no data.
    public class_2591(class_5559<? extends T> factory, Set<class_2248> validBlocks, Type<?> dataType) {
        this.factory = factory;
        this.validBlocks = Set.copyOf(validBlocks);
    }

    public T method_11032(class_2338 pos, class_2680 state) {
        return validBlocks.contains(state.method_26204()) ? factory.create(pos, state) : null;
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
