// Stand-in for Minecraft's client main: bootstraps the registries, starts the client and an in-process server, plays
// one short session on it and stops, printing one line for each step.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.stream.StreamSupport;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_1268;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_542;
import net.minecraft.class_572;
import net.minecraft.class_6396;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        // The first argument alone is taken as the game folder, "run" if absent, unlike Minecraft,
        // which reads a --gameDir option and defaults to the current folder.
        File runDir = new File(args.length > 0 ? args[0] : "run");
        class_2966.method_12851();
        System.out.println("[game] registries bootstrapped in " + class_2966.field_44781.get() + " ms");
        class_310 client;
        try {
            client = new class_310(new class_542(new class_542.class_545(runDir)));
        } catch (RuntimeException e) {
            System.out.println("[game] client failed to start\n" + class_310.method_37274(new class_6396(), null, null, "stand-in", null).method_37122());
            throw e;
        }
        System.out.println("[game] client started in " + runDir + " with the mods " + FabricLoaderImpl.INSTANCE.mods().stream().map(FabricLoaderImpl.ModEntry::id).toList());
        class_572<class_1309> model = new class_572<>();
        model.method_17087(new class_1309(), 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
        System.out.println("[game] player model set up: right arm x " + model.field_3401.field_3654 + ", y " + model.field_3401.field_3675
                + (model.getClass().getInterfaces().length > 0 ? ", with " + model.getClass().getInterfaces()[0].getName() : ""));
        MinecraftServer server = new MinecraftServer(class_3300.fromClassPath(class_3264.field_14190, Main.class.getClassLoader()));
        server.start();
        System.out.println("[game] integrated server started");
        LocalConnection connection = LocalConnection.connect(server, new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player"), client);
        System.out.println("[game] Player's configuration phase " + (connection.isPlay() ? "finished" : "not finished"));
        System.out.println("[game] joined the server: " + (client.field_1724 != null ? "playing" : "not playing"));
        class_2338 chestPos = new class_2338(0, 0, 1);
        client.field_1769.field_4076.add(new class_2595(chestPos, class_2246.field_10034.method_9564()));
        class_3222 player = server.method_3760().method_14571().get(0);
        System.out.println("[game] Player uses the chest: " + UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808,
                new class_3965(new class_243(0.5, 0.5, 1.0), class_2350.field_11043, chestPos)));
        // Runs exactly three server and client ticks, passing true to the client only on the last,
        // where Minecraft's main loop keeps running until the game is closed.
        for (int i = 0; i < 3; i++) {
            server.tick();
            client.method_1523(i == 2);
        }
        System.out.println("[game] 3 server and client ticks");
        System.out.println("[game] one frame rendered: " + StreamSupport.stream(client.field_1687.method_18112().spliterator(), false).count()
                + " entity, " + client.field_1769.field_4076.size() + " block entity");
        client.method_18099();
        System.out.println("[game] Player disconnected");
        server.stop();
        System.out.println("[game] integrated server stopped");
        client.method_1592();
        System.out.println("[game] client stopped");
    }
}
