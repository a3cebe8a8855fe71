// Stand-in for Bukkit's API (org.bukkit.event.player.PlayerInteractEvent), not Bukkit itself: a click with the held item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {

	private final Player player;
	private final Action action;
	private final ItemStack item;

	public PlayerInteractEvent(Player player, Action action, ItemStack item) {
		this.player = player;
		this.action = action;
		this.item = item;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	/** The very stack in the clicked hand, or null for an empty hand. */
	public ItemStack getItem() {
		return item;
	}
}
