// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Holds only x and z, unlike Bukkit's Location, which also has world and y.
 */
public class Location {

	private final double x;
	private final double z;

	public Location(double x, double z) {
		this.x = x;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getZ() {
		return z;
	}
}
