// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection in the play phase.
package net.minecraft;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
	public final MinecraftServer server;
	public final LocalConnection connection;
	public final class_3222 field_14140;

	public class_3244(MinecraftServer server, LocalConnection connection, class_3222 player) {
		this.server = server;
		this.connection = connection;
		this.field_14140 = player;
		player.connection = this;
	}
}
