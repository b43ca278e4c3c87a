// Stand-in for Minecraft's server: its data (reloaded through the registered reload listeners), one level and the
// players, with the start, tick and stop steps firing Fabric's lifecycle, level and tick events.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3324;

public class MinecraftServer {
	private final class_3300 resources;
	private final List<class_3218> levels = new ArrayList<>();
	private final class_3324 playerList = new class_3324();

	public MinecraftServer(class_3300 resources) {
		this.resources = resources;
	}

	public void start() {
		reloadResources();
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
		class_3218 overworld = new class_3218(this);
		levels.add(overworld);
		ServerWorldEvents.LOAD.invoker().onWorldLoad(this, overworld);
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
	}

	public void tick() {
		ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
		for (class_3218 level : levels) {
			ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(level);
			// Nothing happens to the level between these two events in this stub, unlike
			// Minecraft, where the level ticks its entities and blocks there.
			ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(level);
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	// Reloads the data and sends its contents to every player again.
	public void reloadResources() {
		ResourceManagerHelper.get(class_3264.field_14190).reload(resources).join();
		for (class_3222 player : playerList.method_14571()) ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, false);
	}

	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
		// This stub saves neither players nor levels when stopping, unlike Minecraft, which saves
		// both.
		for (class_3222 player : playerList.method_14571()) player.connection.connection.disconnect(class_2561.method_43470("Server closed"));
		for (class_3218 level : levels) ServerWorldEvents.UNLOAD.invoker().onWorldUnload(this, level);
		levels.clear();
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}

	public class_3218 overworld() {
		return levels.get(0);
	}

	public class_3324 method_3760() {
		return playerList;
	}
}
