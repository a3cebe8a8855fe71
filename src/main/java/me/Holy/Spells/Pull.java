/*
 * Casts the UpperShot spell on a left-click in air with a blaze rod bearing the UpperShot lore, if
 * the caster has a matching permission. A puff of explosion particles travels along the caster's
 * gaze and flings the living entities it passes. The launch vector comes from the yaw and pitch
 * captured at cast time, not from the path. A list of player names enforces the configured
 * cooldown.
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

public class Pull implements Listener{

	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();
	ArrayList<String> cooldown = new ArrayList<String>();
	double i = 0.0;
	
	@EventHandler
	public void castSpell(PlayerInteractEvent event) {
		settings.setup(plugin);
        
		// The lore, config keys, permission and messages all use UpperShot, not the class name.
		final String SpellLore = ChatColor.GOLD + "Spell: " + ChatColor.DARK_GRAY + "UpperShot";
		
		final Player p = event.getPlayer();
        final Location loc = p.getLocation();
        final Vector direction = loc.getDirection().normalize();
        
		try{
			List<String> Lore = event.getItem().getItemMeta().getLore();
			
			final int Cooldown = settings.getConfig().getInt("Spells.UpperShot.Cooldown");
			final int Damage = settings.getConfig().getInt("Spells.UpperShot.Damage");
			final int Knockback = settings.getConfig().getInt("Spells.UpperShot.Knockback");	
			
			if(event.getAction() != Action.LEFT_CLICK_AIR) return;
			if(event.getItem().getType() != Material.BLAZE_ROD) return;
			if(!(Lore.contains(SpellLore))) return;
			if(event.getPlayer().hasPermission("MagicalPvP.superwand.uppershot") || event.getPlayer().hasPermission("MagicalPvP.superwand.*")){
				if(!cooldown.contains(p.getName())){
					p.sendMessage(ChatColor.RED + "UpperShot has been put on a cooldown of " + Cooldown + " Seconds!");
			       new BukkitRunnable() {
            	    double t = 0.0D;
	    	        public void run() {
	                  t += 1.5;
	                  // The extra 0.5 on x and z shifts the path half a block on both horizontal
	                  // axes; t steps by 1.5, and the 34th run, at t = 51, ends the task.
	                  double x = direction.getX() * t + 0.5D;
	                  double y = direction.getY() * t + 1.5D;
	                  double z = direction.getZ() * t + 0.5D;
			          loc.add(x, y, z);
			          ParticleEffect.EXPLOSION_NORMAL.display( 1F, 0F, 2F, 0F, 10, loc, 80);
			          // Long grass lets the puff pass: loc is restored and this run's entity check
			          // is skipped.
			          if(loc.getBlock().getType() == Material.LONG_GRASS) {
			        	  loc.subtract(x, y, z);
			        	  return;
			          }
			          if(loc.getBlock().getType() != Material.AIR) {
			        	  cancel();
			          }
			          for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
				          if(en.getLocation().distance(loc) < 1.5D && !en.equals(p)){	  
					    // loc keeps the yaw and pitch from cast time, so every hit entity gets the
					    // same vector; pitch 0 and yaw 0 give pi/2 for both angles, so a = 0, b =
					    // 1, c = 0, straight up.
					    double pitch = ((loc.getPitch() + 90) * Math.PI) / 180;
					    double yaw = ((90 - loc.getYaw()) * Math.PI)  / 180;
					    double a = Math.sin(pitch)*Math.cos(yaw);
					    double b = Math.sin(pitch)*Math.sin(yaw);
					    double c = Math.cos(pitch)*Math.sin(yaw);
					    Vector vector = new Vector(a,b,c);
					    // Knockback scales the vector, so with the example above a Knockback of 2
					    // sets an upward velocity of 2.
					    en.setVelocity(vector.multiply(Knockback));
					    en.damage(Damage);
				          }
			   }
			    // Undoing the offset keeps loc at the cast position for the next step.
			    loc.subtract(x, y, z);
			    if(t > 50) cancel();
			           }
			    }.runTaskTimer(Main.getInstance(), 0L, 0L);
				cooldown.add(p.getName());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new BukkitRunnable() {
					public void run(){	
						cooldown.remove(p.getName());
						p.sendMessage(ChatColor.GREEN + "You can use UpperShot again!");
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
