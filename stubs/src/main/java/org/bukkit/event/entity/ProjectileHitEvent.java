// Stand-in for the Bukkit API: a thrown snowball hits where it stands.
package org.bukkit.event.entity;

import org.bukkit.entity.Snowball;

public class ProjectileHitEvent {
	private final Snowball entity;

	public ProjectileHitEvent(Snowball entity) {
		this.entity = entity;
	}

	public Snowball getEntity() {
		return entity;
	}
}
