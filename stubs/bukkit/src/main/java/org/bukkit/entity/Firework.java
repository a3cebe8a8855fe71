// Stand-in for Bukkit's API (org.bukkit.entity.Firework), not Bukkit itself: a firework that bursts when detonated.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {

	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) {
		super("Firework", location);
	}

	public FireworkMeta getFireworkMeta() {
		return meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta.clone();
	}

	/** Bursts where it stands and leaves the world. */
	public void detonate() {
		getWorld().removeEntity(this);
		getWorld().happen("firework of power " + meta.getPower() + " bursts at " + getLocation() + ": " + meta.getEffects());
	}
}
