// Stand-in for Bukkit's API (org.bukkit.inventory.ItemStack), not Bukkit itself.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	/** A copy of the meta, or null for AIR. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public String toString() {
		ItemMeta shown = getItemMeta();
		return type + (shown == null ? "" : " named " + shown.getDisplayName() + " lore " + shown.getLore());
	}
}
