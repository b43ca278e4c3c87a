// Stand-in for Minecraft's BlockPos: a block's integer position.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 vec) {
        this(vec.method_10263(), vec.method_10264(), vec.method_10260());
    }
}
