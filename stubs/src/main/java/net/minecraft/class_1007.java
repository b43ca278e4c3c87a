// Stand-in for Minecraft's PlayerRenderer: draws the client's players (the stand-in draws nothing).
package net.minecraft;

public class class_1007 extends class_897<class_746> {
    public class_1007(class_5617.class_5618 context) {
        super(context);
    }
}
