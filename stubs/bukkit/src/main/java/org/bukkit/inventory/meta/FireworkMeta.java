// Stand-in for Bukkit's API (org.bukkit.inventory.meta.FireworkMeta), not Bukkit itself: a firework's effects and power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {

	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	public List<FireworkEffect> getEffects() {
		return effects;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		// Any int is kept here; Bukkit rejects a negative power with IllegalArgumentException.
		this.power = power;
	}

	@Override
	public FireworkMeta clone() {
		FireworkMeta copy = (FireworkMeta) super.clone();
		copy.effects = new ArrayList<FireworkEffect>(effects);
		return copy;
	}
}
