// Stand-in for Minecraft's EntityRenderer: draws one kind of entity (the stand-in draws nothing).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }

    public void method_3936(T entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
    }
}
