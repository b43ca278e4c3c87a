// Stand-in for Fabric API's ServerPlayNetworking: server receivers of play payloads, and sending to a player.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadChannel;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/**
 * Receivers go to the shared play channel; send runs the client's receiver at once on the calling
 * thread, with no network in between.
 */
public final class ServerPlayNetworking {
	private ServerPlayNetworking() {
	}

	@SuppressWarnings("unchecked")
	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return PayloadChannel.PLAY_C2S.registerReceiver(type.id(), (payload, connection) ->
				handler.receive((T) payload, new Context(connection.server, connection.playListener().field_14140, connection.toClient())));
	}

	public static void send(class_3222 player, class_8710 payload) {
		player.connection.connection.toClient().sendPacket(payload);
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(MinecraftServer server, class_3222 player, PacketSender responseSender) {
	}
}
