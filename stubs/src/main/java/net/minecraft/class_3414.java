// Stand-in for Minecraft's SoundEvent: a sound's fixed range, if it has one (its id is only the sound engine's).
package net.minecraft;

public class class_3414 {
    private final Float fixedRange;

    private class_3414(Float fixedRange) {
        this.fixedRange = fixedRange;
    }

    public static class_3414 method_47908(class_2960 location) {
        return new class_3414(null);
    }

    public static class_3414 method_47909(class_2960 location, float range) {
        return new class_3414(range);
    }

    public float method_43044(float volume) {
        return fixedRange != null ? fixedRange : volume > 1.0F ? 16.0F * volume : 16.0F;
    }
}
