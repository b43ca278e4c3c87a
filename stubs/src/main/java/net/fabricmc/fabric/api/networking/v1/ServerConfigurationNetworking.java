// Stand-in for Fabric API's ServerConfigurationNetworking: server receivers of configuration payloads.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadChannel;
import net.minecraft.class_8610;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/**
 * Server receivers go to the shared channel; unlike Fabric, canSend checks for a client receiver
 * registered in this process, not the channels the client announced.
 */
public final class ServerConfigurationNetworking {
	private ServerConfigurationNetworking() {
	}

	@SuppressWarnings("unchecked")
	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ConfigurationPacketHandler<T> handler) {
		return PayloadChannel.CONFIGURATION_C2S.registerReceiver(type.id(), (payload, connection) ->
				handler.receive((T) payload, new Context(connection.server, connection.configurationListener(), connection.toClient())));
	}

	// Whether the client on the other end of the handler's connection receives this type.
	public static boolean canSend(class_8610 handler, class_8710.class_9154<?> type) {
		return handler.connection.isOpen() && PayloadChannel.CONFIGURATION_S2C.hasReceiver(type.id());
	}

	@FunctionalInterface
	public interface ConfigurationPacketHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(MinecraftServer server, class_8610 networkHandler, PacketSender responseSender) {
	}
}
