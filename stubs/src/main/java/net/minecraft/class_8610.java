// Stand-in for Minecraft's ServerConfigurationPacketListenerImpl: runs a connection's configuration tasks one after
// another, each started when the one before it is finished; play starts after the last.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayDeque;
import java.util.Queue;
import net.fabricmc.fabric.api.networking.v1.FabricServerConfigurationNetworkHandler;
import net.fabricmc.fabric.impl.networking.LocalConnection;

public class class_8610 implements FabricServerConfigurationNetworkHandler {
	public final LocalConnection connection;
	private final Queue<class_8605> tasks = new ArrayDeque<>();
	private class_8605 currentTask;

	public class_8610(LocalConnection connection) {
		this.connection = connection;
	}

	public GameProfile method_52404() {
		return connection.profile;
	}

	public void method_52396(class_2561 reason) {
		connection.disconnect(reason);
	}

	@Override
	public void addTask(class_8605 task) {
		tasks.add(task);
	}

	@Override
	public void completeTask(class_8605.class_8606 key) {
		if (currentTask == null || !currentTask.method_52375().equals(key))
			throw new IllegalStateException("Unexpected request for task finish, current task: " + (currentTask == null ? null : currentTask.method_52375()) + ", requested: " + key);
		currentTask = null;
		startNextTask();
	}

	public void startNextTask() {
		if (currentTask != null || !connection.isOpen()) return;
		currentTask = tasks.poll();
		// With an empty queue this stub starts play at once, unlike Minecraft, where play begins
		// only after the client answers the packet that ends configuration.
		if (currentTask == null) connection.startPlay();
		else currentTask.method_52376(connection::sendToClient);
	}
}
