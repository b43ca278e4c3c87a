// Stand-in for Minecraft's EntityRenderDispatcher: finds an entity's renderer (the player renderer for the player) and has it render the entity.
package net.minecraft;

import java.util.Map;

public class class_898 {
    private Map<class_1299<?>, class_897<?>> field_4696 = Map.of();
    private class_1007 playerRenderer;

    // Renderers are made again from the registered factories each time resources load.
    public void method_14491(class_3300 resourceManager) {
        field_4696 = class_5619.method_32176(new class_5617.class_5618());
        playerRenderer = new class_1007(new class_5617.class_5618());
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) (entity instanceof class_746 ? playerRenderer : field_4696.get(entity.method_5864()));
    }

    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        poseStack.method_22903();
        poseStack.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, partialTick, poseStack, buffers, light);
        poseStack.method_22909();
    }
}
