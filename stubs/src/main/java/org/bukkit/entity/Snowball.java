// Stand-in for the Bukkit API: a thrown snowball, which knows who threw it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Snowball extends Entity {
	private final Player shooter;

	public Snowball(Location location, Player shooter) {
		super(location);
		this.shooter = shooter;
	}

	public Player getShooter() {
		return shooter;
	}
}
