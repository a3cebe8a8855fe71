/*
 * Fires a teal-and-red firework projectile along the caster's gaze on a left-click in air with a
 * blaze rod carrying the FireworkWave lore, if the caster has a matching permission. A repeating
 * task steps a point outward from the cast location, bursts a firework there, and hits nearby
 * living entities; it explodes on the first solid block. A list of player names blocks recasting
 * until a delayed task clears it.
 */
package me.Holy.Spells;

import java.util.ArrayList;
import java.util.List;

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

public class FireworkWave implements Listener{
	
	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();
	/**
	 * Holds the names of players whose cast is still cooling down; a second left-click in that
	 * window does nothing.
	 */
	ArrayList<String> cooldown = new ArrayList<String>();
	double i = 0.0;
	
	@EventHandler
	public void castSpell(PlayerInteractEvent event) {
		settings.setup(plugin);
        
		final String SpellLore = ChatColor.GOLD + "Spell: " + ChatColor.DARK_GREEN + "FireworkWave";
		
		final Player p = event.getPlayer();
        // Captured once and shared with the repeating task, which offsets it and undoes the offset
        // each run, so between runs it stays at the caster's starting position.
        final Location loc = p.getLocation();
        final Vector direction = loc.getDirection().normalize();
        
		// A missing item, item meta or lore throws a NullPointerException that the catch at the
		// end swallows, so the handler ends silently.
		try{
			List<String> Lore = event.getItem().getItemMeta().getLore();
			
			final int Cooldown = settings.getConfig().getInt("Spells.FireworkWave.Cooldown");
			final double Damage = settings.getConfig().getInt("Spells.FireworkWave.Damage");
			final int Knockback = settings.getConfig().getInt("Spells.FireworkWave.Knockback");	
			
			if(event.getAction() != Action.LEFT_CLICK_AIR) return;
			if(event.getItem().getType() != Material.BLAZE_ROD) return;
			if(!(Lore.contains(SpellLore))) return;
			if(event.getPlayer().hasPermission("MagicalPvP.superwand.fireworkwave") || event.getPlayer().hasPermission("MagicalPvP.superwand.*")){
				if(!cooldown.contains(p.getName())){
					p.sendMessage(ChatColor.RED + "FireworkWave has been put on a cooldown of " + Cooldown + " Seconds!");
			       new BukkitRunnable() {
            	    // t grows by 2 each run and the task repeats every 2 ticks; the 26th run
            	    // brings t to 52, past 50, and is the last.
            	    double t = 0.0D;
	    	        public void run() {
	                  t += 2.0;
	                  double x = direction.getX() * t;
	                  double y = direction.getY() * t + 1.0D;
	                  double z = direction.getZ() * t;
			          loc.add(x, y, z);
			          playParticles(p);
			          // Long grass is flown through: the offset is undone and the rest of this run
			          // is skipped.
			          if(loc.getBlock().getType() == Material.LONG_GRASS) {
			        	  loc.subtract(x, y, z);
			        	  return;
			          }
			          if(loc.getBlock().getType() != Material.AIR) {
			        	  // cancel() only stops later runs, so this run still hits entities at the
			        	  // impact point and restores loc.
			        	  loc.getWorld().createExplosion(loc, 5.0f, true);
			        	  cancel();
			          }
			          for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
				          if(en.getLocation().distance(loc) < 1.5D && !en.equals(p)){   
					        // Adding to a Location leaves its yaw and pitch unchanged, so the push
					        // follows the caster's current facing, scaled by Knockback.
					        en.setVelocity((p.getLocation().add(x, 2.0D, z)).getDirection().multiply(Knockback));
					        en.damage(Damage);
				          }
			          }
				      loc.subtract(x, y, z);
				      if(t > 50) cancel();
	    	        }
				private void playParticles(Player p) {
				       Firework fw = p.getWorld().spawn(loc, Firework.class);
				       FireworkMeta fwMeta = fw.getFireworkMeta();
				       fwMeta.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL_LARGE).withColor(Color.TEAL).withFade(Color.RED).build());
				       fwMeta.setPower(0);
				       fw.setFireworkMeta(fwMeta);
				       // The firework is spawned with power 0 and burst 2 ticks later by a
				       // one-shot task.
				       detonate(fw);
				}
				private void detonate(final Firework fw) {
					new BukkitRunnable() {
					 public void run() {
					   fw.detonate();
					 }
				    }.runTaskLater(plugin, 2L);
				}
			}.runTaskTimer(Main.getInstance(), 0L, 2L);
			cooldown.add(p.getName());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new BukkitRunnable() {
				public void run(){	
					cooldown.remove(p.getName());
					p.sendMessage(ChatColor.GREEN + "You can use FireworkWave again!");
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
