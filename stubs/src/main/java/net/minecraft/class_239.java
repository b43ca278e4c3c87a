// Stand-in for Minecraft's HitResult: where a ray hit.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 field_1329;

    protected class_239(class_243 location) {
        this.field_1329 = location;
    }

    public class_243 method_17784() {
        return field_1329;
    }
}
