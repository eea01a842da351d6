// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Player {

	private final String name;
	private final World world;
	private final Location location;
	private final List<String> permissions;

	public Player(String name, World world, Location location,
			List<String> permissions) {
		this.name = name;
		this.world = world;
		this.location = location;
		this.permissions = permissions;
	}

	public String getDisplayName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Only listed names count; Bukkit also applies ops and defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
