/*
 * Turns a left click in the air with a blaze rod whose lore holds the FireCharge spell line into a
 * flame projectile that corkscrews out along the player's look direction. castSpell filters the
 * event and checks permission and a per-name cooldown. It then starts a repeating task that moves
 * two points outward on each run and damages and knocks back living entities near either point. A
 * delayed task clears the name from the cooldown list after the configured seconds. Both tasks
 * share the caster's starting Location, which each step offsets and then restores.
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

public class FireCharge implements Listener {
	public double radius = 3.0D;

	public float radiusNucleus = 0.2F;

	public int particlesNucleus = 10;

	Main plugin = Main.getInstance();

	SharedConfiguration settings = SharedConfiguration.getInstance();

	ArrayList<String> cooldown = new ArrayList<String>();

	double i = 0.0D;

	@EventHandler
	public void castSpell(final PlayerInteractEvent event) {
		// Setup runs on every interact event, before any filtering, so the config is re-read on
		// each click.
		this.settings.setup(this.plugin);
		final String SpellLore = "§6Spell: §cFireCharge";
		final Player p = event.getPlayer();
		final Location loc = p.getLocation();
		final Vector direction = loc.getDirection().normalize();
		try {
			// An empty hand, an item without meta or an item without lore gives a null here or at
			// contains below; the catch at the end turns that into a silent return.
			List<String> Lore = event.getItem().getItemMeta().getLore();
			final int Cooldown = this.settings.getConfig().getInt("Spells.FireCharge.Cooldown");
			// Read with getInt, so damage is always a whole number even though it is held as a
			// double.
			final double Damage = this.settings.getConfig().getInt("Spells.FireCharge.Damage");
			final int Knockback = this.settings.getConfig().getInt("Spells.FireCharge.Knockback");
			if (event.getAction() != Action.LEFT_CLICK_AIR || event.getItem().getType() != Material.BLAZE_ROD || !Lore.contains(SpellLore)) return;
			if (!event.getPlayer().hasPermission("MagicalPvP.superwand.firecharge") && !event.getPlayer().hasPermission("MagicalPvP.superwand.*")) {
				String Permission = ChatColor.translateAlternateColorCodes('&', this.settings.getConfig().getString("Permission-Message"));
				event.getPlayer().sendMessage(ChatColor.DARK_RED + Permission);
				return;
			} 
			// A caster whose name is still listed gets no projectile and no message.
			if (!this.cooldown.contains(p.getName())) {
				p.sendMessage(ChatColor.RED + "FireCharge has been put on a cooldown of " + Cooldown + " Seconds!");
				(new BukkitRunnable() {
					double t = 0.0D;

					public void run() {
						// With a step of 0.55, the t > 50 check stops the task on run 91, when t
						// reaches about 50.05.
						this.t += 0.55D;
						// cos(t) and sin(t) swing the point around the straight line direction *
						// t, which gives the spiral; the extra 1.5 on y lifts it off the ground.
						double x = direction.getX() * this.t + Math.cos(this.t);
						double y = direction.getY() * this.t + 1.5D + Math.cos(this.t);
						double z = direction.getZ() * this.t + Math.sin(this.t);
						loc.add(x, y, z);
						ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 0.0F, 1, loc, 80.0D);
						// Tall grass neither stops the projectile nor deals damage: loc is
						// restored and this run ends early, so the next run goes on from the same
						// base point.
						if (loc.getBlock().getType() == Material.LONG_GRASS) {
							loc.subtract(x, y, z);
							return;
						} else if (loc.getBlock().getType() != Material.AIR) {
							// cancel() only stops later runs; the rest of this run, including
							// damage, still executes.
							cancel();
						} 
						for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
							if (en.getLocation().distance(loc) < 1.5D && !en.equals(p)) {
								// Adding an offset keeps yaw and pitch, so the push follows the
								// caster's current look direction, scaled by Knockback.
								en.setVelocity(p.getLocation().add(x, y, z).getDirection().multiply(Knockback));
								en.damage(Damage);
								cancel();
							} 
						} 
						loc.subtract(x, y, z);
						// This second point lies on the straight centre line, without the spiral
						// terms, and draws the spark trail.
						double x2 = direction.getX() * this.t;
						double y2 = direction.getY() * this.t + 1.5D;
						double z2 = direction.getZ() * this.t;
						loc.add(x2, y2, z2);
						ParticleEffect.FIREWORKS_SPARK.display(0.0F, 0.0F, 0.0F, 0.0F, 1, loc, 40.0D);
						for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
							if (en.getLocation().distance(loc) < 1.5D && !en.equals(p)) {
								en.setVelocity(p.getLocation().add(x, y, z).getDirection().multiply(Knockback));
								en.damage(Damage);
								cancel();
							} 
						} 
						// Undoing both offsets keeps loc at the cast position, which every later
						// run relies on.
						loc.subtract(x2, y2, z2);
						if (this.t > 50.0D) cancel(); 
					}
				}).runTaskTimer(Main.getInstance(), 0L, 0L);
				this.cooldown.add(p.getName());
				// At 20 ticks per second, a Cooldown of 5 removes the name after 100 ticks.
				this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new BukkitRunnable() {
							public void run() {
								FireCharge.this.cooldown.remove(p.getName());
								p.sendMessage(ChatColor.GREEN + "You can use FireCharge again!");
							}
						},20 * Cooldown);
			} 
		} catch (NullPointerException e) {
			return;
		} 
	}
}
