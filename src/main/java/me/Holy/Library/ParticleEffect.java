package me.Holy.Library;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * The particles the spells show, each sent as Bukkit's Particle of the same name.
 */
public enum ParticleEffect {
	EXPLOSION_NORMAL, FIREWORKS_SPARK, FLAME, LAVA, REDSTONE, SMOKE_LARGE, SPELL_MOB, SPELL_WITCH;

	/**
	 * Shows amount particles at center, spread by the offsets and moving at speed, to every player
	 * in center's world within range blocks of it.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range){
		for (Player p : center.getWorld().getPlayers()){
			if (p.getLocation().distance(center) <= range){
				p.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
			}
		}
	}
}
