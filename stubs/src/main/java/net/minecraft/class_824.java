// Stand-in for Minecraft's BlockEntityRenderDispatcher: finds a block entity's renderer and has it render at full light.
package net.minecraft;

import java.util.Map;

public class class_824 {
    private Map<class_2591<?>, class_827<?>> field_4345 = Map.of();

    // Renderers are made again from the registered factories each time resources load.
    public void method_14491(class_3300 resourceManager) {
        field_4345 = class_5616.method_32143(new class_5614.class_5615());
    }

    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> method_3550(E blockEntity) {
        return (class_827<E>) field_4345.get(blockEntity.method_11017());
    }

    public <E extends class_2586> void method_3555(E blockEntity, float partialTick, class_4587 poseStack, class_4597 buffers) {
        class_827<E> renderer = method_3550(blockEntity);
        if (renderer != null) method_23079(renderer, blockEntity, partialTick, poseStack, buffers);
    }

    private static <T extends class_2586> void method_23079(class_827<T> renderer, T blockEntity, float partialTick, class_4587 poseStack, class_4597 buffers) {
        renderer.method_3569(blockEntity, partialTick, poseStack, buffers, 15728880, 655360);
    }
}
