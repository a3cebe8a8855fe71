// Stand-in for Bukkit's API (org.bukkit.Particle), not Bukkit itself: the particles the plug-in shows.
package org.bukkit;

public enum Particle {
	EXPLOSION_NORMAL, FIREWORKS_SPARK, FLAME, LAVA, REDSTONE, SMOKE_LARGE, SPELL_MOB, SPELL_WITCH
}
