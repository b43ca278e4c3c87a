// Stand-in for Fabric API's ServerConfigurationConnectionEvents: a connection entering its configuration phase.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_8610;
import net.minecraft.server.MinecraftServer;

/**
 * Holds only the before-configure event, and every listener of it runs.
 */
public final class ServerConfigurationConnectionEvents {
	public static final Event<Configure> BEFORE_CONFIGURE = EventFactory.createArrayBacked(Configure.class, listeners -> (handler, server) -> {
		for (Configure listener : listeners) listener.onSendConfiguration(handler, server);
	});

	private ServerConfigurationConnectionEvents() {
	}

	@FunctionalInterface
	public interface Configure {
		void onSendConfiguration(class_8610 handler, MinecraftServer server);
	}
}
