// Stand-in for Fabric API's ClientConfigurationNetworking: the client's configuration receivers on the in-process connection.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.fabric.impl.networking.PayloadChannel;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientConfigurationNetworking {
    private ClientConfigurationNetworking() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ConfigurationPayloadHandler<T> handler) {
        return PayloadChannel.CONFIGURATION_S2C.registerReceiver(type.id(),
                (payload, connection) -> handler.receive((T) payload, new ContextImpl(class_310.method_1551(), connection.toServer())));
    }

    public static boolean canSend(class_8710.class_9154<?> type) {
        LocalConnection connection = LocalConnection.current();
        return connection != null && connection.serverCanReceive(type);
    }

    @FunctionalInterface
    public interface ConfigurationPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        PacketSender responseSender();
    }

    private record ContextImpl(class_310 client, PacketSender responseSender) implements Context {
    }
}
