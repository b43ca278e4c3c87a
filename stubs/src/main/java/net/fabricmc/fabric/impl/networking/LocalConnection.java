// Stand-in for the game's connection between the client and the server, in one process: the server's listener for
// the configuration phase, then the player and its play listener; payloads cross through PayloadChannel.
package net.fabricmc.fabric.impl.networking;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8610;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/**
 * Links a server and a client inside one process: connect makes the connection the current one,
 * fires before-configure and starts the configuration tasks. Payloads are delivered inside the
 * send call, on the sender's thread, through the channel for the present phase. Disconnect acts
 * only once, fires the play disconnect event only after play began, and then tells the client.
 */
public final class LocalConnection {
	private static volatile LocalConnection current;
	public final MinecraftServer server;
	public final GameProfile profile;
	private final ClientEnd client;
	private final class_8610 configuration;
	private final PacketSender toClient = sender(true);
	private final PacketSender toServer = sender(false);
	private volatile class_3244 play;
	private volatile boolean open = true;

	private LocalConnection(MinecraftServer server, GameProfile profile, ClientEnd client) {
		this.server = server;
		this.profile = profile;
		this.client = client;
		this.configuration = new class_8610(this);
	}

	// The configuration tasks start at once; play starts when the last one is finished.
	public static LocalConnection connect(MinecraftServer server, GameProfile profile, ClientEnd client) {
		LocalConnection connection = new LocalConnection(server, profile, client);
		current = connection;
		ServerConfigurationConnectionEvents.BEFORE_CONFIGURE.invoker().onSendConfiguration(connection.configuration, server);
		connection.configuration.startNextTask();
		return connection;
	}

	public static LocalConnection current() {
		return current;
	}

	public boolean isOpen() {
		return open;
	}

	public boolean isPlay() {
		return play != null;
	}

	public class_8610 configurationListener() {
		return configuration;
	}

	public class_3244 playListener() {
		return play;
	}

	public PacketSender toClient() {
		return toClient;
	}

	public PacketSender toServer() {
		return toServer;
	}

	public boolean serverCanReceive(class_8710.class_9154<?> type) {
		return open && (isPlay() ? PayloadChannel.PLAY_C2S : PayloadChannel.CONFIGURATION_C2S).hasReceiver(type.id());
	}

	public void sendToClient(class_2596<?> packet) {
		if (!(packet instanceof class_2658 custom)) throw new IllegalArgumentException("Not a custom payload packet: " + packet);
		toClient.sendPacket(custom.payload());
	}

	public void startPlay() {
		class_3222 player = new class_3222(server, server.overworld(), profile);
		play = new class_3244(this, player);
		server.method_3760().add(player);
		client.startPlay(this);
		ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(play, toClient, server);
	}

	public void disconnect(class_2561 reason) {
		if (!open) return;
		open = false;
		// A newer connect has already replaced current, so it is cleared only while it still
		// points here.
		if (current == this) current = null;
		if (play != null) {
			ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(play, server);
			server.method_3760().remove(play.field_14140);
		}
		client.disconnected(reason);
	}

	private PacketSender sender(boolean clientBound) {
		return new PacketSender() {
			public void sendPacket(class_8710 payload) {
				if (!open) return;
				if (clientBound) (isPlay() ? PayloadChannel.PLAY_S2C : PayloadChannel.CONFIGURATION_S2C).send(payload, LocalConnection.this);
				else (isPlay() ? PayloadChannel.PLAY_C2S : PayloadChannel.CONFIGURATION_C2S).send(payload, LocalConnection.this);
			}

			public void disconnect(class_2561 reason) {
				LocalConnection.this.disconnect(reason);
			}
		};
	}

	// The client's side of the connection.
	public interface ClientEnd {
		void startPlay(LocalConnection connection);

		void disconnected(class_2561 reason);
	}
}
