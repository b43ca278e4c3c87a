// Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection once in play and its operator
// level from the server's player list.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer server;
	public class_3244 connection;

	public class_3222(MinecraftServer server, class_3218 level, GameProfile profile) {
		super(level);
		this.server = server;
		method_5826(profile.getId());
	}

	@Override
	protected int method_5691() {
		return server.method_3760().permissionLevel(method_5667());
	}
}
