// Stand-in for Fabric API's FabricServerConfigurationNetworkHandler: the configuration tasks of a connection.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8605;

public interface FabricServerConfigurationNetworkHandler {
	void addTask(class_8605 task);

	void completeTask(class_8605.class_8606 key);
}
