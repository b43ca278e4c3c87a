// Stand-in for Fabric API's ServerWorldEvents: a server level loaded and unloaded.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ServerWorldEvents {
	public static final Event<Load> LOAD = EventFactory.createArrayBacked(Load.class, listeners -> (server, level) -> {
		for (Load listener : listeners) listener.onWorldLoad(server, level);
	});
	public static final Event<Unload> UNLOAD = EventFactory.createArrayBacked(Unload.class, listeners -> (server, level) -> {
		for (Unload listener : listeners) listener.onWorldUnload(server, level);
	});

	private ServerWorldEvents() {
	}

	@FunctionalInterface
	public interface Load {
		void onWorldLoad(MinecraftServer server, class_3218 level);
	}

	@FunctionalInterface
	public interface Unload {
		void onWorldUnload(MinecraftServer server, class_3218 level);
	}
}
