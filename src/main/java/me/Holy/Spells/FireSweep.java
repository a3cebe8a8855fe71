/*
 * Fires a sweep of flame particles from a player who left-clicks air with a blaze rod carrying the
 * FireSweep lore line. Lore, permission and per-name cooldown checks match the other wand spells.
 * A repeating task then places 25 points per run along a diagonal that moves out along the look
 * direction. Each point damages and pushes living entities within 1.5 blocks, and a delayed task
 * ends the cooldown after the configured seconds.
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

public class FireSweep implements Listener {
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
		final String SpellLore = "§6Spell: §cFireSweep";
		final Player p = event.getPlayer();
		final Location loc = p.getLocation();
		final Vector direction = loc.getDirection().normalize();
		try {
			List<String> Lore = event.getItem().getItemMeta().getLore();
			final int Cooldown = this.settings.getConfig().getInt("Spells.FireSweep.Cooldown");
			final double Damage = this.settings.getConfig().getInt("Spells.FireSweep.Damage");
			final int Knockback = this.settings.getConfig().getInt("Spells.FireSweep.Knockback");
			if (event.getAction() != Action.LEFT_CLICK_AIR || event.getItem().getType() != Material.BLAZE_ROD
					|| !Lore.contains(SpellLore)) return;
			if (!event.getPlayer().hasPermission("MagicalPvP.superwand.firesweep") && !event.getPlayer().hasPermission("MagicalPvP.superwand.*")) {
				String Permission = ChatColor.translateAlternateColorCodes('&', this.settings.getConfig().getString("Permission-Message"));
				event.getPlayer().sendMessage(ChatColor.DARK_RED + Permission);
				return;
			} 
			if (!this.cooldown.contains(p.getName())) {
				p.sendMessage(ChatColor.RED + "FireSweep has been put on a cooldown of " + Cooldown + " Seconds!");
				(new BukkitRunnable() {
					double t = 0.0D;

					public void run() {
						// At 0.8 per run, the task ends on run 63, when t reaches 50.4.
						this.t += 0.8D;
						double radius = 1.1D;
						double particles = 100.0D;
						// Steps 0, 4, ..., 96 give 25 points per run.
						for (int step = 0; step < 100; step += 4) {
							double inc = 2 * Math.PI / particles;
							// The angle runs from i up to i + 96 × 2π/100, about i + 6.03.
							double angle = step * inc + FireSweep.this.i;
							// The same angle * radius is added to x, y and z, so the points lie on
							// a diagonal in the +x, +y, +z direction from the centre, not on a
							// circle. With i at its initial 0, the offset climbs from 0 to about
							// 1.73 near step 48 (3.02 × 0.57), then falls back to about 0.27 at
							// step 96 (6.03 × 0.044).
							double x = direction.getX() * this.t + angle * radius;
							double y = direction.getY() * this.t + 1.5D + angle * radius;
							double z = direction.getZ() * this.t + angle * radius;
							// Shrinks the radius by about 0.044 per point, from 1.1 down to about
							// 0.044 at the last point.
							radius -= 0.044F;
							loc.add(x, y, z);
							ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.0F, 1, loc, 80.0D);
							if (loc.getBlock().getType() == Material.LONG_GRASS) {
								loc.subtract(x, y, z);
								// Leaves the whole run, skipping the remaining points, as soon as
								// one point is in tall grass.
								return;
							} else if (loc.getBlock().getType() != Material.AIR) {
								// Later runs stop, but the rest of this run's points are still
								// drawn and still deal damage.
								cancel();
							} 
							for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
								// There is no cancel on a hit, so an entity near several points
								// takes damage once for each such point in one run.
								if (en.getLocation().distance(loc) < 1.5D && !en.equals(p)) {
									en.setVelocity(p.getLocation().add(x, y, z).getDirection().multiply(Knockback));
									en.damage(Damage);
								} 
							} 
							// Restores loc so that each point is measured from the cast position.
							loc.subtract(x, y, z);
						} 
						if (this.t > 50.0D) cancel(); 
					}
				}).runTaskTimer(Main.getInstance(), 0L, 0L);
				this.cooldown.add(p.getName());
				this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new BukkitRunnable() {
							public void run() {
								FireSweep.this.cooldown.remove(p.getName());
								p.sendMessage(ChatColor.GREEN + "You can use FireSweep again!");
							}
						},20 * Cooldown);
			} 
		} catch (NullPointerException e) {
			return;
		} 
	}
}
