/*
 * Lets callers run method_4726 on a class_1088 instance, passing a class_2960 and receiving a
 * class_1100.
 */
package invoke.kitty.kritter.mixin.accessor.client;

import net.minecraft.class_1088;
import net.minecraft.class_1100;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1088.class)
public interface ModelBakeryAccessor {
    @Invoker("method_4726")
    class_1100 invokeGetModel(class_2960 id);
}
