// Stand-in for Minecraft's UnbakedModel: a loaded model that bakes into a BakedModel.
package net.minecraft;

import java.util.function.Function;

public interface class_1100 {
    // Links the parent models in; models without parents have nothing to do.
    default void method_45785(Function<class_2960, class_1100> models) {
    }

    class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> spriteGetter, class_3665 state);
}
