// Stand-in for Minecraft's ChestRenderer: draws chests (the stand-in draws nothing).
package net.minecraft;

public class class_826<T extends class_2586> implements class_827<T> {
    public class_826(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(T blockEntity, float partialTick, class_4587 poseStack, class_4597 buffers, int light, int overlay) {
    }
}
