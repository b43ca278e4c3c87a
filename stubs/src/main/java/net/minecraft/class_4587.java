// Stand-in for Minecraft's PoseStack: a stack of pose matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix4f;

/**
 * No normal matrices, unlike the game's pose entries.
 */
public class class_4587 {
    private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

    public void method_22903() {
        poses.push(new Matrix4f(poses.peek()));
    }

    public void method_22909() {
        poses.pop();
    }

    public void method_22904(double x, double y, double z) {
        poses.peek().translate((float) x, (float) y, (float) z);
    }
}
