// Stand-in for Minecraft's Entity: its type, level, id, position, yaw and permission level.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 level;
    // Nothing moves or turns the stand-in's entities: they stay at the origin.
    private double x;
    private double y;
    private double z;
    private float yRot;
    private UUID uuid = UUID.randomUUID();

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return level;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    // Only players have a permission level above 0: a server player's is its op level.
    protected int method_5691() {
        return 0;
    }

    public boolean method_5687(int level) {
        return method_5691() >= level;
    }

    // The stand-in's entities have nothing to update.
    public void method_5773() {
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yRot;
    }
}
