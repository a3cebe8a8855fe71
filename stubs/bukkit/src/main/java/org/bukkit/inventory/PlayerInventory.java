// Stand-in for Bukkit's API (org.bukkit.inventory.PlayerInventory), not Bukkit itself: 36 slots and the held one.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInMainHand() {
		return getItem(heldItemSlot);
	}
}
