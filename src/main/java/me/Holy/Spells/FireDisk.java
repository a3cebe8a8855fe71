/*
 * Casts a disk of flame particles that travels out from a player who left-clicks air with a blaze
 * rod carrying the FireDisk lore line. The listener applies the same lore, permission and per-name
 * cooldown gate as the other wand spells. A repeating task then draws 25 points of a shrinking
 * spiral on each run, around a centre that moves along the look direction. Every point damages and
 * pushes living entities within 1.5 blocks, and a delayed task lifts the cooldown after the
 * configured seconds.
 */
package me.Holy.Spells;

import java.util.ArrayList;
import java.util.List;

import me.Holy.Library.ParticleEffect;
import me.Holy.Main.Main;
import me.Holy.SharedConfiguration.SharedConfiguration;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class FireDisk implements Listener {
	public double radius = 3.0D;

	public float radiusNucleus = 0.2F;

	public int particlesNucleus = 10;

	Main plugin = Main.getInstance();

	SharedConfiguration settings = SharedConfiguration.getInstance();

	ArrayList<String> cooldown = new ArrayList<String>();

	double i = 0.0D;

	@EventHandler
	public void castSpell(final PlayerInteractEvent event) {
		this.settings.setup(this.plugin);
		final String SpellLore = "§6Spell: §cFireDisk";
		final Player p = event.getPlayer();
		final Location loc = p.getLocation();
		final Vector direction = loc.getDirection().normalize();
		try {
			List<String> Lore = event.getItem().getItemMeta().getLore();
			final int Cooldown = this.settings.getConfig().getInt("Spells.FireDisk.Cooldown");
			final double Damage = this.settings.getConfig().getInt("Spells.FireDisk.Damage");
			final int Knockback = this.settings.getConfig().getInt("Spells.FireDisk.Knockback");
			if (event.getAction() != Action.LEFT_CLICK_AIR || event.getItem().getType() != Material.BLAZE_ROD
					|| !Lore.contains(SpellLore)) return;
			if (!event.getPlayer().hasPermission("MagicalPvP.superwand.firedisk") && !event.getPlayer().hasPermission("MagicalPvP.superwand.*")) {
				String Permission = ChatColor.translateAlternateColorCodes('&', this.settings.getConfig().getString("Permission-Message"));
				event.getPlayer().sendMessage(ChatColor.DARK_RED + Permission);
				return;
			} 
			if (!this.cooldown.contains(p.getName())) {
				p.sendMessage(ChatColor.RED + "FireDisk has been put on a cooldown of " + Cooldown + " Seconds!");
				(new BukkitRunnable() {
					double t = 0.0D;

					public void run() {
						// At 0.8 per run, t passes 50 on run 63, when t is 50.4.
						this.t += 0.8D;
						double radius2 = 1.1D;
						double particles = 100.0D;
						// step takes the values 0, 4, ..., 96, so each run draws 25 points
						// covering 96% of a full turn, since inc is 2π/100.
						for (int step = 0; step < 100; step += 4) {
							double inc = 2 * Math.PI / particles;
							// Shifts the start angle by i plus 3.5 radians; no line in this class
							// changes i, so the disk keeps the same orientation on every run.
							double angle = step * inc + FireDisk.this.i + 3.5D;
							// The circle lies in the horizontal x–z plane around the moving
							// centre, 1.5 blocks up.
							double x2 = direction.getX() * this.t + Math.cos(angle) * radius2;
							double y2 = direction.getY() * this.t + 1.5D;
							double z2 = direction.getZ() * this.t + Math.sin(angle) * radius2;
							// The radius shrinks by about 0.044 per point, from 1.1 at step 0 to
							// about 0.044 at step 96, so the outline spirals inward.
							radius2 -= 0.044F;
							loc.add(x2, y2, z2);
							if (loc.getBlock().getType() == Material.LONG_GRASS) {
								loc.subtract(x2, y2, z2);
								// This return ends the whole run, so once one point lands in tall
								// grass, the remaining points of this turn are skipped.
								return;
							} else if (loc.getBlock().getType() != Material.AIR) {
								cancel();
							} 
							ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.0F, 1, loc, 40.0D);
							for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
								// There is no cancel on a hit, so an entity near several points is
								// damaged once for each such point in a single run.
								if (en.getLocation().distance(loc) < 1.5D && !en.equals(p)) {
									en.setVelocity(p.getLocation().add(x2, y2, z2).getDirection().multiply(Knockback));
									en.damage(Damage);
								} 
							} 
							// Restores loc before the next point, because every point is measured
							// from the cast position.
							loc.subtract(x2, y2, z2);
						} 
						if (this.t > 50.0D) cancel(); 
					}
				}).runTaskTimer(Main.getInstance(), 0L, 0L);
				this.cooldown.add(p.getName());
				this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new BukkitRunnable() {
							public void run() {
								FireDisk.this.cooldown.remove(p.getName());
								p.sendMessage(ChatColor.GREEN + "You can use FireDisk again!");
							}
						},20 * Cooldown);
			} 
		} catch (NullPointerException e) {
			return;
		} 
	}
}
