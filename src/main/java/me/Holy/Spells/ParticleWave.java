/*
 * Sends a trail of flame, spell and redstone particles along the caster's gaze on a left-click in
 * air with a blaze rod carrying the ParticleWave lore, if the caster has a matching permission. A
 * repeating task advances the point, stops at the first solid block, and damages and knocks back
 * living entities it passes. A list of player names holds the configured cooldown.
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

public class ParticleWave implements Listener{

	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();
	ArrayList<String> cooldown = new ArrayList<String>();
	double i = 0.0;
	
	@EventHandler
	public void castSpell(PlayerInteractEvent event) {
		settings.setup(plugin);
        
		final String SpellLore = ChatColor.GOLD + "Spell: " + ChatColor.GREEN + "ParticleWave";
		
		final Player p = event.getPlayer();
        // Shared with the repeating task, which adds each step's offset and subtracts it again, so
        // every point is computed from the cast position.
        final Location loc = p.getLocation();
        final Vector direction = loc.getDirection().normalize();
        
		try{
			List<String> Lore = event.getItem().getItemMeta().getLore();
			
			final int Cooldown = settings.getConfig().getInt("Spells.ParticleWave.Cooldown");
			final int Damage = settings.getConfig().getInt("Spells.ParticleWave.Damage");
			final int Knockback = settings.getConfig().getInt("Spells.ParticleWave.Knockback");	
			
			if(event.getAction() != Action.LEFT_CLICK_AIR) return;
			if(event.getItem().getType() != Material.BLAZE_ROD) return;
			if(!(Lore.contains(SpellLore))) return;
			if(event.getPlayer().hasPermission("MagicalPvP.superwand.particlewave") || event.getPlayer().hasPermission("MagicalPvP.superwand.*")){
				// A player still on cooldown falls through to the return below with no message.
				if(!cooldown.contains(p.getName())){
					p.sendMessage(ChatColor.RED + "ParticleWave has been put on a cooldown of " + Cooldown + " Seconds!");
			       new BukkitRunnable() {
            	    double t = 0.0D;
	    	        public void run() {
	                  // t rises by 1.5 per run; on the 34th run it reaches 51, exceeds 50 and the
	                  // task stops, 51 blocks out along the gaze and 1.5 blocks higher.
	                  t += 1.5;
	                  double x = direction.getX() * t;
	                  double y = direction.getY() * t + 1.5D;
	                  double z = direction.getZ() * t;
			          loc.add(x, y, z);
			          ParticleEffect.FLAME.display( 1F, 0F, 2F, 0F, 10, loc, 80);
			          ParticleEffect.SPELL_MOB.display( 1F, 1F, 2F, 0F, 10, loc, 80);
			          ParticleEffect.SPELL_WITCH.display( 1F, 0F, 2F, 0F, 10, loc, 80);
			          ParticleEffect.REDSTONE.display( 1F, 1F, 2F, 0F, 10, loc, 80);
			          // Long grass does not stop the wave; the offset is undone and the run ends
			          // before the block and entity checks.
			          if(loc.getBlock().getType() == Material.LONG_GRASS) {
			        	  loc.subtract(x, y, z);
			        	  return;
			          }
			          if(loc.getBlock().getType() != Material.AIR) {
			        	  // This run still finishes: entities at the blocked point are hit and loc
			        	  // is restored.
			        	  cancel();
			          }
			          for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
				          if(en.getLocation().distance(loc) < 1.5D && !en.equals(p)){   
					        // The added offset moves only coordinates, so getDirection gives the
					        // caster's current facing; the push is that unit vector times
					        // Knockback.
					        en.setVelocity((p.getLocation().add(x, y, z)).getDirection().multiply(Knockback));
					        en.damage(Damage);
			           }
			          }
				      loc.subtract(x, y, z);
				      if(t > 50) cancel();
	    	        }
			}.runTaskTimer(Main.getInstance(), 0L, 0L);
			// The name is added right after the task starts, and the delayed task below removes it
			// 20 * Cooldown ticks later.
			cooldown.add(p.getName());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new BukkitRunnable() {
				public void run(){	
					cooldown.remove(p.getName());
					p.sendMessage(ChatColor.GREEN + "You can use ParticleWave again!");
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
