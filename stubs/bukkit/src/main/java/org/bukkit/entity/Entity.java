// Stand-in for Bukkit's API (org.bukkit.entity.Entity), not Bukkit itself: a thing standing in the stand-in world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

	private final UUID uniqueId = UUID.randomUUID();
	private final String name;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int fireTicks;

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location.clone();
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	/** A copy: moving it does not move the entity. */
	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}
}
