// Stand-in for Minecraft's PlayerList: the players connected to a server and the operators' permission levels.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3324 {
	private final List<class_3222> players = new CopyOnWriteArrayList<>();
	private final Map<UUID, Integer> operators = new ConcurrentHashMap<>();

	public List<class_3222> method_14571() {
		return players;
	}

	public void add(class_3222 player) {
		players.add(player);
	}

	/**
	 * Only drops the player from the list; Minecraft's remove also saves the player.
	 */
	public void remove(class_3222 player) {
		players.remove(player);
	}

	public void op(UUID playerId, int level) {
		operators.put(playerId, level);
	}

	public int permissionLevel(UUID playerId) {
		return operators.getOrDefault(playerId, 0);
	}
}
