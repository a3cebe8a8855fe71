// Stand-in for Bukkit's API (org.bukkit.entity.Player), not Bukkit itself: a player of the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {

	private static final double EYE_HEIGHT = 1.62;

	private final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<Particle, Integer> particlesSeen = new EnumMap<Particle, Integer>(Particle.class);
	private Inventory openInventory;
	private boolean sneaking;

	public Player(String name, Location location) {
		super(name, location);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + getName() + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String name) {
		// Only nodes added through addPermission count here; in Bukkit, permission defaults and
		// operator status also grant nodes.
		return permissions.contains(name);
	}

	public void addPermission(String name) {
		permissions.add(name);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	/**
	 * The first block along the eye line whose type is not transparent (null meaning AIR alone), or
	 * the block at maxDistance if there is none.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location eye = getLocation().add(0, EYE_HEIGHT, 0);
		Vector step = eye.getDirection().multiply(0.05);
		Block block = eye.getBlock();
		for (double travelled = 0; travelled < maxDistance; travelled += 0.05) {
			block = eye.add(step.getX(), step.getY(), step.getZ()).getBlock();
			boolean passes = transparent == null ? block.getType() == Material.AIR : transparent.contains(block.getType());
			if (!passes) return block;
		}
		return block;
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		Integer seen = particlesSeen.get(particle);
		// Only counts particles per kind; nothing is shown, and the location, offsets and extra
		// are ignored.
		particlesSeen.put(particle, (seen == null ? 0 : seen) + count);
	}

	public Map<Particle, Integer> getParticlesSeen() {
		return particlesSeen;
	}
}
