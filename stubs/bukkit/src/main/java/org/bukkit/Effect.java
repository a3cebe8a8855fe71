// Stand-in for Bukkit's API (org.bukkit.Effect), not Bukkit itself.
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
