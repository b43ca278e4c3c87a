// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection in the play phase.
package net.minecraft;

import net.fabricmc.fabric.impl.networking.LocalConnection;

public class class_3244 {
	public final LocalConnection connection;
	public final class_3222 field_14140;

	public class_3244(LocalConnection connection, class_3222 player) {
		this.connection = connection;
		this.field_14140 = player;
		player.connection = this;
	}
}
