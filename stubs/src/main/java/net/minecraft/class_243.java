// Stand-in for Minecraft's Vec3: three double coordinates.
package net.minecraft;

import java.util.Objects;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0 && Double.compare(v.field_1351, field_1351) == 0
                && Double.compare(v.field_1350, field_1350) == 0;
    }

    /**
     * Hashes differ from the real Vec3's; equal vectors still hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(field_1352, field_1351, field_1350);
    }
}
