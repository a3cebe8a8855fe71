// Stand-in for Bukkit's API (org.bukkit.entity.LivingEntity), not Bukkit itself: a mob or a player, with potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Damageable {

	private final List<PotionEffect> potionEffects = new ArrayList<PotionEffect>();

	public LivingEntity(String name, Location location) {
		super(name, location);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return potionEffects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return potionEffects;
	}
}
