/*
 * Casts a smoke projectile when a player left-clicks air with a blaze rod carrying the SmokeWave
 * lore tag and the right permission. Each cast starts a repeating task that moves a smoke point
 * along the caster's look direction and hits the first damageable entity it reaches. A delayed
 * task later clears the caster's name from the shared cooldown list.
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
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SmokeWave implements Listener {

	Main plugin = Main.getInstance();	
	SharedConfiguration settings = SharedConfiguration.getInstance();
	/**
	 * Holds the names of players still on cooldown. Being in this list is what blocks a new cast.
	 */
	ArrayList<String> cooldown = new ArrayList<String>();	
	double i = 0;

	@EventHandler
	public void castSpell(final PlayerInteractEvent event)	
	{	
		settings.setup(plugin);
		
		String SpellLore = "§6Spell: §8SmokeWave";
		final Player p = event.getPlayer();
		final Location loc = p.getLocation();
		// The direction is fixed at cast time, so turning afterwards does not steer the wave.
		final Vector direction = loc.getDirection().normalize();
		try
		{		
			List<String> Lore = event.getItem().getItemMeta().getLore();
			int Cooldown = settings.getConfig().getInt("Spells.SmokeWave.Cooldown");
			
			// The value is read as an int and widened to a double, so fractional damage in the
			// config is not kept.
			double Damage = settings.getConfig().getInt("Spells.SmokeWave.Damage");
			int Knockback = settings.getConfig().getInt("Spells.SmokeWave.Knockback"); 

			if(!(event.getAction() == Action.LEFT_CLICK_AIR && event.getItem().getType() == Material.BLAZE_ROD && Lore.contains(SpellLore))) return;

			if(!(event.getPlayer().hasPermission("MagicalPvP.superwand.smokewave") || event.getPlayer().hasPermission("MagicalPvP.superwand.*")))
			{	
				String Permission = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Permission-Message"));
				event.getPlayer().sendMessage(ChatColor.DARK_RED + Permission);
				return;				
			}
			if(!cooldown.contains(p.getName()))
			{	

				p.sendMessage(ChatColor.RED + "SmokeWave has been put on a cooldown of " + Cooldown + " Seconds!");	

				new BukkitRunnable()	
				{		
					// Distance along the direction, growing by 1.5 each run. The range check first
					// passes at t = 31.5, on the twenty-first run.
					double t = 0;					
					@Override

					public void run() 
					{						
						t += 1.5;
						double x = direction.getX() * t;
						double y = direction.getY() * t + 1.5;
						double z = direction.getZ() * t;
						
						// The offset is undone before the run ends, so each run measures again
						// from the cast location.
						loc.add(x, y, z);
						ParticleEffect.SMOKE_LARGE.display(0.1F, 0.15F, 0.2F, 1F, 8, loc, 90D);						
						ParticleEffect.EXPLOSION_NORMAL.display(0.2F, 0.15F, 0.1F, 1F, 8, loc, 90D);
						
						// Tall grass is passed through. The offset is undone and the run ends
						// without the entity or range checks.
						if(loc.getBlock().getType() == Material.LONG_GRASS) {
							loc.subtract(x, y, z);
							return;
						}
						if(loc.getBlock().getType() != Material.AIR)
						{
							// cancel only stops later runs. This run still damages entities at the
							// blocked point.
							this.cancel();
						}
						
						for(Entity e : loc.getChunk().getEntities())
						{
							if (e instanceof Damageable && e.getLocation().distance(loc) < 1 &&!e.equals(p)) {
								Damageable d = (Damageable) e;
								
								// getDirection uses only the caster's yaw and pitch, so the added
								// offset does not change it. The push follows the caster's view,
								// scaled by Knockback.
								d.setVelocity(p.getLocation().add(x, 3.0D, z).getDirection().multiply(Knockback));
								d.damage(Damage);
								this.cancel();
							}
						}
						loc.subtract(x, y, z);
						if(t > 30)
						{
							this.cancel();
						}
					}
				}.runTaskTimer(Main.getInstance(), 0L, 0L);				
					
				cooldown.add(p.getName());

				// Scheduler delays are in ticks at 20 per second, so a Cooldown of 5 waits 100
				// ticks.
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new BukkitRunnable()	
				{
					public void run()
					{					
						cooldown.remove(p.getName());	
						p.sendMessage(ChatColor.GREEN + "You can use SmokeWave again!");
					}					
				}, Cooldown * 20);					
			}
		}catch(NullPointerException e1)
		{
			// An empty hand or an item without lore raises NullPointerException, which ends the
			// handler silently.
			return;
		}		
	}
}
