// Stand-in for Minecraft's RenderType: the named render types blocks are drawn with (no GL state behind them).
package net.minecraft;

public class class_1921 {
    private static final class_1921 SOLID = new class_1921("solid");
    private static final class_1921 CUTOUT_MIPPED = new class_1921("cutout_mipped");
    private static final class_1921 CUTOUT = new class_1921("cutout");
    private static final class_1921 TRANSLUCENT = new class_1921("translucent");
    private static final class_1921 TRIPWIRE = new class_1921("tripwire");
    private final String name;

    protected class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_23577() {
        return SOLID;
    }

    public static class_1921 method_23579() {
        return CUTOUT_MIPPED;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    public static class_1921 method_29997() {
        return TRIPWIRE;
    }

    /**
     * Gives the bare name, such as "cutout", unlike Minecraft's composite render types, whose text
     * also lists their state.
     */
    @Override
    public String toString() {
        return name;
    }
}
