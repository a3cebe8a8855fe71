// Stand-in for Bukkit's API (org.bukkit.potion.PotionEffectType), not Bukkit itself.
package org.bukkit.potion;

public class PotionEffectType {

	public static final PotionEffectType POISON = new PotionEffectType("POISON");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
