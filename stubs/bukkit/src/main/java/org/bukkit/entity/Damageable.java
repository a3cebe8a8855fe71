// Stand-in for Bukkit's API (org.bukkit.entity.Damageable), not Bukkit itself: an entity with health.
package org.bukkit.entity;

import org.bukkit.Location;

public class Damageable extends Entity {

	private double health = 20;

	public Damageable(String name, Location location) {
		super(name, location);
	}

	public double getHealth() {
		return health;
	}

	/** Lowers health by amount, not below 0. */
	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}
}
