/*
 * Launches a green-and-black firework trail with large smoke along the caster's gaze on a
 * left-click in air with a blaze rod carrying the PosionWave lore, if the caster has a matching
 * permission. Each run of a repeating task moves the point further out and bursts a firework
 * there. It also poisons, damages and pushes nearby living entities. The task stops at a solid
 * block or once t passes 30. Config supplies the cooldown, poison length and level, damage and
 * knockback. A list of player names blocks recasting until the cooldown task clears it.
 */
package me.Holy.Spells;

import java.util.ArrayList;
import java.util.List;

import me.Holy.Library.ParticleEffect;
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class PosionWave implements Listener{

	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();
	ArrayList<String> cooldown = new ArrayList<String>();
	double i = 0.0;
	
	@EventHandler
	public void castSpell(PlayerInteractEvent event) {
		settings.setup(plugin);
        
		final String SpellLore = ChatColor.GOLD + "Spell: " + ChatColor.DARK_GREEN + "PosionWave";
		
		final Player p = event.getPlayer();
        final Location loc = p.getLocation();
        final Vector direction = loc.getDirection().normalize();
        
		try{
			List<String> Lore = event.getItem().getItemMeta().getLore();
			
			final int Cooldown = settings.getConfig().getInt("Spells.PosionWave.Cooldown");
			// Read in seconds; converted to ticks, 20 per second, when the potion effect is built.
			final int Seconds = settings.getConfig().getInt("Spells.PosionWave.Posion-Seconds");
			final int Amplifier = settings.getConfig().getInt("Spells.PosionWave.Posion-Amplifier");
			final double Damage = settings.getConfig().getInt("Spells.PosionWave.Damage");
			final int Knockback = settings.getConfig().getInt("Spells.PosionWave.Knockback");	
			
			if(event.getAction() != Action.LEFT_CLICK_AIR) return;
			if(event.getItem().getType() != Material.BLAZE_ROD) return;
			if(!(Lore.contains(SpellLore))) return;
			if(event.getPlayer().hasPermission("MagicalPvP.superwand.posionwave") || event.getPlayer().hasPermission("MagicalPvP.superwand.*")){
				if(!cooldown.contains(p.getName())){
					p.sendMessage(ChatColor.RED + "PosionWave has been put on a cooldown of " + Cooldown + " Seconds!");
			       new BukkitRunnable() {
            	    double t = 0.0D;
	    	        public void run() {
	                  // Steps of 1.5: the 21st run reaches 31.5, passes 30 and is the last.
	                  t += 1.5;
	                  double x = direction.getX() * t;
	                  double y = direction.getY() * t + 1.0D;
	                  double z = direction.getZ() * t;
			          // Each run offsets loc from the cast position and subtracts the same offset
			          // at the end, so the next step starts from that position again.
			          loc.add(x, y, z);
			          // Particles are shown before the block check, so a firework also bursts at
			          // the block the wave hits.
			          playParticles(p);
			          // Long grass is passed through: loc is restored and no entity is affected on
			          // this run.
			          if(loc.getBlock().getType() == Material.LONG_GRASS) {
			        	  loc.subtract(x, y, z);
			        	  return;
			          }
			          if(loc.getBlock().getType() != Material.AIR) {
			        	  cancel();
			          }
			          for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)) {
				          if(en.getLocation().distance(loc) < 1.5D && !en.equals(p)){   
					        en.setVelocity((p.getLocation().add(x, y, z)).getDirection().multiply(Knockback));
					        // Duration is 20 * Seconds ticks, e.g. 3 seconds gives 60 ticks, at
					        // level Amplifier; an entity within range on several runs gets the
					        // effect and damage again each time.
					        en.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20 * Seconds, Amplifier));
					        en.damage(Damage);
				          }
			          }
				      loc.subtract(x, y, z);
				      if(t > 30) cancel();
	    	        }
				private void playParticles(Player p) {
				       Firework fw = p.getWorld().spawn(loc, Firework.class);
				       FireworkMeta fwMeta = fw.getFireworkMeta();
				       // Two base colors go into one effect, which fades to gray.
				       fwMeta.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL_LARGE).withColor(Color.GREEN).withColor(Color.BLACK).withFade(Color.GRAY).build());
				       fwMeta.setPower(0);
				       fw.setFireworkMeta(fwMeta);
				       ParticleEffect.SMOKE_LARGE.display( 1F, 2F, 0F, 4F, 4, loc, 80);
				       // The firework is burst by a one-shot task 2 ticks after it spawns.
				       detonate(fw);
				}
				private void detonate(final Firework fw) {
					new BukkitRunnable() {
					 public void run() {
					   fw.detonate();
					 }
				    }.runTaskLater(plugin, 2L);
				}
			}.runTaskTimer(Main.getInstance(), 0L, 0L);
			cooldown.add(p.getName());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new BukkitRunnable() {
				public void run(){	
					cooldown.remove(p.getName());
					p.sendMessage(ChatColor.GREEN + "You can use PosionWave again!");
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
