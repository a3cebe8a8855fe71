/*
 * Casts a black firework burst at the block the player looks at, up to 50 blocks away, from a
 * blaze rod carrying the Burst lore line. A left click in the air or on a block, with permission
 * and the name not in the cooldown list, spawns three fireworks around that block. It also damages
 * every other living entity within 1.5 blocks of the block's corner by the configured amount.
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

public class Burst implements Listener{

	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();

	ArrayList<String> cooldown = new ArrayList<String>();

	@EventHandler	

	public void castSpell(PlayerInteractEvent event){

		settings.setup(plugin);

		String SpellLore = "§6Spell: §dBurst";



		try{

			// An empty hand or an item without lore throws here, and the catch ends the handler.
			// The target block below is looked up before the action and item checks, so that
			// lookup happens for every interact event that gets this far.
			List<String> Lore = event.getItem().getItemMeta().getLore();

			Player p = event.getPlayer();

			double Damage = settings.getConfig().getInt("Spells.Burst.Damage");
			
			Block block = p.getTargetBlock(null, 50);

			if (event.getAction() != Action.LEFT_CLICK_AIR && event.getAction() != Action.LEFT_CLICK_BLOCK) return;
			if (event.getItem().getType() != Material.BLAZE_ROD) return;
			if (!Lore.contains(SpellLore)) return;

			if (!(event.getPlayer().hasPermission("MagicalPvP.superwand.burst") || event.getPlayer().hasPermission("MagicalPvP.superwand.*"))) {

				String Permission = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Permission-Message"));

				event.getPlayer().sendMessage(ChatColor.DARK_RED + Permission);
				return;
			}



			if (!cooldown.contains(p.getName())){

				// getLocation gives the block's lowest corner, so the 1.5-block radius is measured
				// from that corner and not from the block's centre.
				Location loc = block.getLocation();

				playParticles(p);
				playParticles2(p);
				playParticles3(p);

				for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)){
					if (en.getLocation().distance(loc) < 1.5){
						if (!en.equals(p)){
							en.damage(Damage);
						}
					}
				}


			}
			// The name is added after every cast that passes the checks and is removed by a task
			// with zero delay, which the scheduler runs on a later tick.
			cooldown.add(p.getName());
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new BukkitRunnable(){

				@Override
				public void run() {
					cooldown.remove(p.getName());
				}

			}, 0);


		}catch(NullPointerException e){
			return;
		}



	}


	/**
	 * Each of the three playParticles methods looks up the target block again and spawns one
	 * power-0 burst firework offset from its corner: this one at (0,0,0) with flicker, the others
	 * at (1,1,1) and (0,2,1) without.
	 */
	private void playParticles(Player p) {

		Block block = p.getTargetBlock(null, 50);

		Location loc = block.getLocation();

		// loc.add changes loc in place and returns it, so the spawn point is the offset corner.
		Firework fw = p.getWorld().spawn(loc.add(0,0,0), Firework.class);
		FireworkMeta fwMeta = fw.getFireworkMeta();

		fwMeta.addEffect(FireworkEffect.builder().flicker(true).trail(true)
				.with(FireworkEffect.Type.BURST)
				.withColor(Color.BLACK)
				.build());

		fwMeta.setPower(0);
		fw.setFireworkMeta(fwMeta);

		detonate(fw);




	}

	/**
	 * detonate, detonate2 and detonate3 each set off their firework 2 ticks after it spawns, using
	 * a one-shot task.
	 */
	private void detonate(final Firework fireWork) {
		new BukkitRunnable(){

			@Override
			public void run() {
				fireWork.detonate();
			}
		}.runTaskLater(plugin, 2);
	}
	
	private void playParticles2(Player p) {

		Block block = p.getTargetBlock(null, 50);

		Location loc = block.getLocation();

		Firework fw = p.getWorld().spawn(loc.add(1,1,1), Firework.class);
		FireworkMeta fwMeta = fw.getFireworkMeta();

		fwMeta.addEffect(FireworkEffect.builder().flicker(false).trail(true)
				.with(FireworkEffect.Type.BURST)
				.withColor(Color.BLACK)
				.build());

		fwMeta.setPower(0);
		fw.setFireworkMeta(fwMeta);

		detonate2(fw);




	}

	private void detonate2(final Firework fireWork) {
		new BukkitRunnable(){

			@Override
			public void run() {
				fireWork.detonate();
			}
		}.runTaskLater(plugin, 2);
	}

	private void playParticles3(Player p) {

		Block block = p.getTargetBlock(null, 50);

		Location loc = block.getLocation();

		Firework fw = p.getWorld().spawn(loc.add(0,2,1), Firework.class);
		FireworkMeta fwMeta = fw.getFireworkMeta();

		fwMeta.addEffect(FireworkEffect.builder().flicker(false).trail(true)
				.with(FireworkEffect.Type.BURST)
				.withColor(Color.BLACK)
				.build());

		fwMeta.setPower(0);
		fw.setFireworkMeta(fwMeta);

		detonate3(fw);




	}

	private void detonate3(final Firework fireWork) {
		new BukkitRunnable(){

			@Override
			public void run() {
				fireWork.detonate();
			}
		}.runTaskLater(plugin, 2);
	}
	
	
}
