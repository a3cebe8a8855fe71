/*
 * Sprays flame and lava particles in a growing random cloud around the caster on a left-click in
 * air with a blaze rod bearing the LavaExplosion lore, if the caster has a matching permission. A
 * repeating task widens the cloud each run and damages and pushes any living entity within 1.5
 * blocks of a particle point. A list of player names enforces the configured cooldown.
 */
package me.Holy.Spells;

import java.util.ArrayList;
import java.util.List;

import me.Holy.Library.ParticleEffect;
import me.Holy.Library.RandomUtils;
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

public class LavaExplosion implements Listener{

	/**
	 * The product radius * radiusNucleus sets the base spread: 3 * 0.2 = 0.6 before scaling by t.
	 */
	public double radius = 3D;
	public float radiusNucleus = 0.2F;
	public int particlesNucleus = 10;
	
	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();
	ArrayList<String> cooldown = new ArrayList<String>();
	double i = 0.0;

	@EventHandler
	public void castSpell(PlayerInteractEvent event) {
		settings.setup(plugin);
        
		final String SpellLore = ChatColor.GOLD + "Spell: " + ChatColor.DARK_PURPLE + "LavaExplosion";
		
		final Player p = event.getPlayer();
        final Location loc = p.getLocation();
        
		try{
			// With no item, item meta or lore this throws a NullPointerException, which the catch
			// at the end turns into a silent return.
			List<String> Lore = event.getItem().getItemMeta().getLore();
			
			final int Cooldown = settings.getConfig().getInt("Spells.LavaExplosion.Cooldown");
			final double Damage = settings.getConfig().getInt("Spells.LavaExplosion.Damage");
			final int Knockback = settings.getConfig().getInt("Spells.LavaExplosion.Knockback");

			if(event.getAction() != Action.LEFT_CLICK_AIR) return;
			if(event.getItem().getType() != Material.BLAZE_ROD) return;
			if(!(Lore.contains(SpellLore))) return;
			if(event.getPlayer().hasPermission("MagicalPvP.superwand.lavaexplosion") || event.getPlayer().hasPermission("MagicalPvP.superwand.*")){
				if(!cooldown.contains(p.getName())){
					p.sendMessage(ChatColor.RED + "LavaExplosion has been put on a cooldown of " + Cooldown + " Seconds!");
			       new BukkitRunnable() {
			    	    double t = 0.0D;
				        @Override
				        public void run() {
				        	// t counts runs; the 51st run takes it past 50 and is the last.
				        	t += 1D;
				        	for (int i = 0; i < particlesNucleus; i++) {
				        		// Each point is a random vector scaled by 0.6 and then by t, so on
				        		// run 10 the scale is 6 and the cloud widens run by run.
				        		Vector nucleus = RandomUtils.getRandomVector().multiply(radius * radiusNucleus);
				                double x = nucleus.getX() * t;
				                double y = nucleus.getY() * t;
				                double z = nucleus.getZ() * t;
				        		// loc is moved to the point and moved back after the entity check,
				        		// keeping it at the caster's feet for the next point.
				        		loc.add(x, y, z);
				        		ParticleEffect.FLAME.display(0F, 0F, 0F, 3F, 3, loc, 80D);
				        		ParticleEffect.LAVA.display(0F, 0F, 0F, 3F, 3, loc, 80D);
				        		// An entity near several points in one run gets damage and
				        		// velocity applied once per point.
				        		for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
				        			if(en.getLocation().distance(loc) < 1.5D && !en.equals(p)){	
				        				// Only the coordinates change, so the push uses the
				        				// caster's current look direction times Knockback.
				        				en.setVelocity((p.getLocation().add(0.0D, 2.0D, 0.0D)).getDirection().multiply(Knockback));
				        				en.damage(Damage);
				        			}
				        		}
				        		loc.subtract(x, y, z);
				        	}
				        		  if (t > 50) cancel();
				            }
			       }.runTaskTimer(Main.getInstance(), 0L, 0L);
			cooldown.add(p.getName());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new BukkitRunnable() {
				public void run(){	
					cooldown.remove(p.getName());
					p.sendMessage(ChatColor.GREEN + "You can use LavaExplosion again!");
				}
			}, 20 * Cooldown);
		}
			return;
		}
		else{
			String Permission = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Permission-Message"));
			event.getPlayer().sendMessage(ChatColor.DARK_RED + Permission);
		}
		}catch(NullPointerException e){
			   	return;
    	}
	}
}
