// Stand-in for Minecraft's Particle: a particle's level, position and motion (nothing is drawn).
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;

    protected class_703(class_638 level, double x, double y, double z) {
        this.field_3851 = level;
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
    }

    protected class_703(class_638 level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.field_3852 = xd;
        this.field_3869 = yd;
        this.field_3850 = zd;
    }
}
