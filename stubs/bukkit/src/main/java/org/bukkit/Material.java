// Stand-in for Bukkit's API (org.bukkit.Material), not Bukkit itself: the plug-in's materials and one solid block.
package org.bukkit;

public enum Material {
	AIR, STONE, LONG_GRASS, BLAZE_ROD
}
