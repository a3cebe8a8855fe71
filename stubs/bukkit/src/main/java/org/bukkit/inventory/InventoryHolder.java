// Stand-in for Bukkit's API (org.bukkit.inventory.InventoryHolder), not Bukkit itself.
package org.bukkit.inventory;

public interface InventoryHolder {
}
