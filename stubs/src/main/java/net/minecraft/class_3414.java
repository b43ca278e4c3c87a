// Stand-in for Minecraft's SoundEvent: a sound's id and its fixed range, if it has one.
package net.minecraft;

public class class_3414 {
    private final class_2960 location;
    private final Float fixedRange;

    private class_3414(class_2960 location, Float fixedRange) {
        this.location = location;
        this.fixedRange = fixedRange;
    }

    public static class_3414 method_47908(class_2960 location) {
        return new class_3414(location, null);
    }

    public static class_3414 method_47909(class_2960 location, float range) {
        return new class_3414(location, range);
    }

    public class_2960 method_14833() {
        return location;
    }

    public float method_43044(float volume) {
        return fixedRange != null ? fixedRange : volume > 1.0F ? 16.0F * volume : 16.0F;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + location + (fixedRange != null ? ", range " + fixedRange : "") + "]";
    }
}
