// Stand-in for Bukkit's API (org.bukkit.Chunk), not Bukkit itself: a 16 x 16 column of the stand-in world.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class Chunk {

	private final World world;
	private final int x;
	private final int z;

	Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	/** The entities standing in this chunk now. */
	public Entity[] getEntities() {
		List<Entity> inside = new ArrayList<Entity>();
		for (Entity entity : world.getEntities()) {
			Chunk chunk = entity.getLocation().getChunk();
			if (chunk.x == x && chunk.z == z) inside.add(entity);
		}
		return inside.toArray(new Entity[0]);
	}
}
