// Stand-in for Fabric API's ClientPlayNetworking: the client's play receivers and sending to the in-process server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.fabric.impl.networking.PayloadChannel;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return PayloadChannel.PLAY_S2C.registerReceiver(type.id(), (payload, connection) -> {
            class_310 client = class_310.method_1551();
            handler.receive((T) payload, new ContextImpl(client, client.field_1724, connection.toServer()));
        });
    }

    /**
     * A null payload is not rejected up front here, while Fabric API's send throws
     * NullPointerException for it before checking the connection.
     */
    public static void send(class_8710 payload) {
        LocalConnection connection = LocalConnection.current();
        if (connection == null || !connection.isPlay()) throw new IllegalStateException("Cannot send packets when not in game!");
        connection.toServer().sendPacket(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();

        PacketSender responseSender();
    }

    private record ContextImpl(class_310 client, class_746 player, PacketSender responseSender) implements Context {
    }
}
