/*
 * Sends a line of exploding fireworks out along the look direction of a player who left-clicks air
 * with a blaze rod bearing the Fire-workWave lore line. After the lore and permission checks, a
 * repeating task moves a point 1.5 blocks further on each run. At that point it spawns a firework,
 * which is detonated two ticks later. It also damages, knocks back and sets fire to living
 * entities within one block. Cooldown state is a map from player name to UUID, filled when the
 * wave starts and cleared by a delayed task after the configured seconds.
 */
package me.Holy.Spells;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.Holy.Main.Main;
import me.Holy.SharedConfiguration.SharedConfiguration;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class FireOfFireworkWave implements Listener {
	Main plugin = Main.getInstance();

	SharedConfiguration settings = SharedConfiguration.getInstance();

	ArrayList<String> cooldown = new ArrayList<String>();

	/**
	 * Keyed by name; the value lets the release step remove the entry only while it still maps to
	 * this player's UUID.
	 */
	HashMap<String, UUID> cooldown2 = new HashMap<String, UUID>();

	double i = 0.0D;

	@EventHandler
	public void castSpell(final PlayerInteractEvent event) {
		this.settings.setup(this.plugin);
		final String SpellLore = "§6Spell: §cFire-workWave";
		final Player p = event.getPlayer();
		final Location loc = p.getLocation();
		final Vector direction = loc.getDirection().normalize();
		try {
			List<String> Lore = event.getItem().getItemMeta().getLore();
			final int Cooldown = this.settings.getConfig().getInt("Spells.Fire-workWave.Cooldown");
			// Burn time in seconds, turned into ticks when entities are set on fire.
			final int Seconds = this.settings.getConfig().getInt("Spells.Fire-workWave.Fire-Seconds");
			final double Damage = this.settings.getConfig().getInt("Spells.Fire-workWave.Damage");
			final int Knockback = this.settings.getConfig().getInt("Spells.Fire-workWave.Knockback");
			if (event.getAction() != Action.LEFT_CLICK_AIR || event.getItem().getType() != Material.BLAZE_ROD
					|| !Lore.contains(SpellLore)) return;
			if (!event.getPlayer().hasPermission("MagicalPvP.superwand.fire-workwave") && !event.getPlayer().hasPermission("MagicalPvP.superwand.*")) {
				String Permission = ChatColor.translateAlternateColorCodes('&', this.settings.getConfig().getString("Permission-Message"));
				event.getPlayer().sendMessage(ChatColor.DARK_RED + Permission);
				return;
			} 
			// Only this map gates the spell; the list above is not consulted.
			if (!this.cooldown2.containsKey(p.getName())) {
				p.sendMessage(ChatColor.RED + "Fire-workWave has been put on a cooldown of " + Cooldown + " Seconds!");
				(new BukkitRunnable() {
					double t = 0.0D;

					public void run() {
						// At 1.5 per run, t passes 43 on run 29, when t is 43.5, roughly 43 blocks
						// from the caster.
						this.t += 1.5D;
						double x = direction.getX() * this.t;
						double y = direction.getY() * this.t + 1.0D;
						double z = direction.getZ() * this.t;
						loc.add(x, y, z);
						// The firework is spawned before the block checks, so one also appears on
						// the run that reaches grass or a solid block.
						playParticles(p);
						// Tall grass skips damage for this run, but the wave keeps going.
						if (loc.getBlock().getType() == Material.LONG_GRASS) {
							loc.subtract(x, y, z);
							return;
						} else if (loc.getBlock().getType() != Material.AIR) {
							cancel();
						} 
						for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
							if (en.getLocation().distance(loc) < 1.0D && !en.equals(p)) {
								// y is fixed at 2.0, but adding an offset leaves yaw and pitch
								// alone, so the push follows the caster's current look direction
								// times Knockback.
								en.setVelocity(p.getLocation().add(x, 2.0D, z).getDirection().multiply(Knockback));
								en.damage(Damage);
								// At 20 ticks per second, Seconds = 3 sets 60 fire ticks.
								en.setFireTicks(20 * Seconds);
							} 
						} 
						// Undoes the offset so the next run measures from the cast point again.
						loc.subtract(x, y, z);
						if (this.t > 43.0D) cancel(); 
					}

					// The parameter shadows the caster p; the firework is placed at the shared
					// loc, which is offset at this moment.
					private void playParticles(Player p) {
						Firework fw = p.getWorld().spawn(loc, Firework.class);
						FireworkMeta fwMeta = fw.getFireworkMeta();
						fwMeta.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL_LARGE).withColor(Color.ORANGE).withColor(Color.RED).withFade(Color.RED).build());
						// The scheduled detonate below bursts the firework 2 ticks after it spawns
						// instead of letting it fly.
						fwMeta.setPower(0);
						fw.setFireworkMeta(fwMeta);
						detonate(fw);
					}

					private void detonate(final Firework fw) {
						(new BukkitRunnable() {
							public void run() {
								fw.detonate();
							}
						}).runTaskLater(FireOfFireworkWave.this.plugin, 2L);
					}
				}).runTaskTimer(Main.getInstance(), 0L, 0L);
				this.cooldown2.put(p.getName(), p.getUniqueId());
				this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new BukkitRunnable() {
							public void run() {
								// The two-argument remove drops the entry only while it still maps
								// to this UUID.
								FireOfFireworkWave.this.cooldown2.remove(p.getName(), p.getUniqueId());
								p.sendMessage(ChatColor.GREEN + "You can use Fire-workWave again!");
							}
						},20 * Cooldown);
			} 
		} catch (NullPointerException e) {
			return;
		} 
	}
}
