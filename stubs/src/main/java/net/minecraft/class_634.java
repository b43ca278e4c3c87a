// Stand-in for Minecraft's ClientPacketListener: the client's side of a play connection.
package net.minecraft;

public class class_634 {
    private final class_310 field_3690;

    public class_634(class_310 client) {
        this.field_3690 = client;
    }

    // Login: the client enters a fresh level as a new local player.
    public void method_11120() {
        class_638 level = new class_638();
        field_3690.method_1481(level);
        field_3690.field_1724 = new class_746(level);
        level.method_53875(field_3690.field_1724);
    }
}
