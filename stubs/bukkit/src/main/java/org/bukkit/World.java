// Stand-in for Bukkit's API (org.bukkit.World), not Bukkit itself: the stand-in server's one world of blocks and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;

public class World {

	private final Map<String, Material> blocks = new HashMap<String, Material>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final List<String> happenings = new ArrayList<String>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = blocks.get(x + " " + y + " " + z);
		return type == null ? Material.AIR : type;
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Entity entity : entities) {
			if (type.isInstance(entity)) found.add(type.cast(entity));
		}
		return found;
	}

	public List<Player> getPlayers() {
		return getEntitiesByClass(Player.class);
	}

	public <T extends Entity> T addEntity(T entity) {
		entities.add(entity);
		return entity;
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	/** Spawns a Firework, the one kind of entity the plug-in spawns. */
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		// The type argument only casts the result: a Firework is always spawned, so any type that
		// a Firework is not an instance of throws ClassCastException, whereas Bukkit spawns an
		// entity of the requested class.
		return type.cast(addEntity(new Firework(location.clone())));
	}

	public boolean createExplosion(Location location, float power, boolean setFire) {
		// Only records and prints the explosion; no block, entity or fire changes, unlike Bukkit.
		happen("explosion of power " + power + (setFire ? " with fire" : "") + " at " + location);
		return true;
	}

	public void playEffect(Location location, Effect effect, int data) {
		happen("effect " + effect + " at " + location);
	}

	/** Prints what happens in the world and keeps it, in order. */
	public void happen(String what) {
		happenings.add(what);
		System.out.println("[world] " + what);
	}

	public List<String> getHappenings() {
		return happenings;
	}
}
