// Stand-in for Minecraft's Level: a world, on the client or the server side.
package net.minecraft;

public class class_1937 implements class_1920 {
    public final boolean field_9236;

    public class_1937(boolean isClientSide) {
        this.field_9236 = isClientSide;
    }
}
