// Stand-in for Minecraft's BlockBehaviour: a block's properties (here its sound type).
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 properties) {
        this.field_23155 = properties;
    }

    public static class class_2251 {
        private class_2498 soundType;

        /**
         * Sound type starts null here; the game's properties start with the stone sound.
         */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            return new class_2251().method_9626(block.field_23155.soundType);
        }

        public class_2251 method_9626(class_2498 soundType) {
            this.soundType = soundType;
            return this;
        }
    }

    public class_2498 method_9573(class_2680 state) {
        return field_23155.soundType;
    }
}
