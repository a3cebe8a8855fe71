/*
 * Damages living entities near the block a player targets when they left-click with a blaze rod
 * carrying the Spark lore tag. After the action, item and permission checks pass, and only if the
 * player's name is not in the cooldown list, it spawns a red firework at that block, detonates it,
 * and damages nearby entities. The name is then added to the list and a delayed task removes it.
 */
package me.Holy.Spells;

import java.util.ArrayList;
import java.util.List;

import me.Holy.Main.Main;
import me.Holy.SharedConfiguration.SharedConfiguration;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Spark implements Listener {

	Main plugin = Main.getInstance();	
	SharedConfiguration settings = SharedConfiguration.getInstance();
	ArrayList<String> cooldown = new ArrayList<String>();	

	@EventHandler
	public void castSpell(final PlayerInteractEvent event)	
	{	
		settings.setup(plugin);
		
		String SpellLore = "§6Spell: §fSpark";	

		try
		{		
			List<String> Lore = event.getItem().getItemMeta().getLore();
			final Player p = event.getPlayer();

			double Damage = settings.getConfig().getInt("Spells.Spark.Damage");
			
			// Searches up to 50 blocks along the player's view. With a null set, only air is
			// treated as see-through.
			final Block block = p.getTargetBlock(null, 50);

			if(!((event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) && event.getItem().getType() == Material.BLAZE_ROD && Lore.contains(SpellLore))) return;

			if(!(event.getPlayer().hasPermission("MagicalPvP.superwand.explode") || event.getPlayer().hasPermission("MagicalPvP.superwand.*")))
			{	
				String Permission = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Permission-Message"));
				event.getPlayer().sendMessage(ChatColor.DARK_RED + Permission);
				return;				
			}
			if(!cooldown.contains(p.getName()))
			{	
				
				Location loc = block.getLocation();
				
				playParticles(p);
				
				// Checks every living entity in the world against the target block's corner
				// location and damages those within 1.5 blocks, except the caster.
				for(LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class))
				{					
					if (en.getLocation().distance(loc) < 1.5 &&!en.equals(p)) {
						
						en.damage(Damage);
					}
				}
			}

			// Runs after the cooldown branch, whether or not the spell fired.
			cooldown.add(p.getName());

			// A delay of 0 * 20 ticks is zero, so the scheduler clears the name on a later tick.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new BukkitRunnable()	
			{
				public void run()
				{					
					cooldown.remove(p.getName());	
				}					
			}, 0 * 20);					
		}
		catch(NullPointerException e){
			// An empty hand or an item without lore ends the handler silently.
			return;
		}
	}
	private void playParticles(Player p)
	{
		Firework fw;
		
		// The target block is looked up again here instead of being passed in from the caller.
		final Block block = p.getTargetBlock(null, 50);
		Location loc = block.getLocation();
		
	
        fw = p.getWorld().spawn(loc.add(0.0D, 0.0D, 0.0D), Firework.class); //Spawn the firework, at the location
        FireworkMeta fwMeta = fw.getFireworkMeta();
        fwMeta.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BURST).withColor(Color.RED).withFade(Color.BLACK).build());
        // Power 0 gives the shortest flight, and the forced detonation below ends it sooner.
        fwMeta.setPower(0);
        fw.setFireworkMeta(fwMeta);
        detonate(fw); //Detonating the firework right away
    }
	 
	// Detonates the firework after two ticks
	private void detonate(final Firework fireWork)
	{
		// runTaskLater counts in ticks, so the burst happens two ticks after the firework spawns.
		new BukkitRunnable()
		{
			public void run()
			{
				fireWork.detonate();
			}
		}.runTaskLater(plugin, 2);
	}
}
