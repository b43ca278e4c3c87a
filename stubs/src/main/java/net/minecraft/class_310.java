// Stand-in for Minecraft's client: starts the mods through Fabric's hooks and loads the client resources, then ticks,
// renders and plays on a server connection when asked, firing Fabric's client events.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.impl.game.minecraft.Hooks;
import org.joml.Matrix4f;

public class class_310 implements LocalConnection.ClientEnd {
    private static class_310 field_1700;
    private final Thread field_1696;
    public final class_315 field_1690;
    public final class_327 field_1772 = new class_327();
    private final class_1092 field_1763 = new class_1092();
    private final class_898 field_1731 = new class_898();
    private final class_824 field_27742 = new class_824();
    public final class_702 field_1713 = new class_702();
    public final class_761 field_1769 = new class_761(field_1731, field_27742, new class_4599());
    private final class_4184 field_18798 = new class_4184();
    private final class_9779 field_52750 = runsNormally -> 0.0F;
    public class_638 field_1687;
    public class_746 field_1724;
    private class_634 field_3689;
    public class_437 field_1755;

    public class_310(class_542 config) {
        field_1700 = this;
        this.field_1696 = Thread.currentThread();
        Hooks.startClient(config.field_3277.field_3287, this);
        this.field_1690 = new class_315();
        class_3300 resources = class_3300.fromClassPath(class_3264.field_14188, class_310.class.getClassLoader());
        ResourceManagerHelper.get(class_3264.field_14188).reload(resources, field_1763).join();
        field_1731.method_14491(resources);
        field_27742.method_14491(resources);
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(this);
    }

    public static class_310 method_1551() {
        return field_1700;
    }

    public class_1092 method_1554() {
        return field_1763;
    }

    public void method_1574() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1687 != null) {
            ClientTickEvents.START_WORLD_TICK.invoker().onStartTick(field_1687);
            field_1687.method_18116();
            ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(field_1687);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // One tick, then one frame drawn right on that tick: the level (if asked and there is one), then the open screen,
    // with the mouse at the top left corner (the stand-in has no mouse).
    public void method_1523(boolean renderLevel) {
        method_1574();
        if (renderLevel && field_1687 != null)
            field_1769.method_22710(field_52750, field_18798, new Matrix4f(), new Matrix4f().perspective((float) Math.toRadians(70), 16 / 9F, 0.05F, 256F));
        if (field_1755 != null) field_1755.method_25394(new class_332(), 0, 0, 0.0F);
    }

    // The screen is laid out for the game's default 854x480 window at GUI scale 2.
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    public void method_1592() {
        method_18099();
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
    }

    public void method_18099() {
        LocalConnection connection = LocalConnection.current();
        if (connection != null) connection.disconnect(class_2561.method_43471("disconnect.quitting"));
    }

    public void method_1481(class_638 level) {
        this.field_1687 = level;
        field_1769.method_3244(level);
        field_1713.method_3045(level);
    }

    // The connection's play phase: ClientPacketListener logs in to a fresh level, then Fabric's JOIN fires.
    @Override
    public void startPlay(LocalConnection connection) {
        field_3689 = new class_634(this);
        field_3689.method_11120();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(field_3689, connection.toServer(), this);
    }

    @Override
    public void disconnected(class_2561 reason) {
        if (field_3689 == null) return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(field_3689, this);
        field_3689 = null;
        field_1724 = null;
        method_1481(null);
    }

    public static class_6396 method_37274(class_6396 report, class_310 client, class_1076 language, String version, class_315 options) {
        report.method_37123("Launched Version", () -> version);
        report.method_37123("GL Caps", () -> "none (stand-in renderer)");
        return report;
    }
}
