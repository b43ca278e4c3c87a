// Stand-in for Minecraft's LivingEntity: main arm and the hand in use. The no-argument form is a bare entity for the
// arm-pose model.
package net.minecraft;

public class class_1309 extends class_1297 {
    private class_1306 mainArm = class_1306.field_6183;
    private class_1268 usedHand;

    public class_1309() {
        this(null, null);
    }

    public class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
    }

    public class_1306 method_6068() {
        return mainArm;
    }

    public void method_7283(class_1306 arm) {
        mainArm = arm;
    }

    public boolean method_6115() {
        return usedHand != null;
    }

    public class_1268 method_6058() {
        return usedHand;
    }

    public void method_6019(class_1268 hand) {
        usedHand = hand;
    }
}
