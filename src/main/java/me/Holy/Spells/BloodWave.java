/*
 * Casts a travelling firework wave from a blaze rod whose lore holds the BloodWave line. A left
 * click in the air, with the permission and no active cooldown, starts a repeating task. The task
 * moves a point forward along the player's view, bursts a red firework there, and damages and
 * pushes nearby living entities. It explodes at the first block that is neither air nor long
 * grass.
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

public class BloodWave implements Listener{

	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();

	ArrayList<String> cooldown = new ArrayList<String>();

	double i = 0;


	@EventHandler	
	public void castSpell(PlayerInteractEvent event){

		settings.setup(plugin);

		String SpellLore = "§6Spell: §4BloodWave";


		Player p = event.getPlayer();
		Location loc = p.getLocation();
		// loc and direction are taken once, at cast time; each step adds its offset to loc and
		// then subtracts it, so loc is back at the cast position between steps.
		Vector direction = loc.getDirection().normalize();

		try{

			// An empty hand makes getItem null, and an item without lore makes Lore null; the
			// NullPointerException this causes is caught at the end, so such clicks do nothing.
			List<String> Lore = event.getItem().getItemMeta().getLore();

			int Cooldown = settings.getConfig().getInt("Spells.BloodWave.Cooldown");
			double Damage = settings.getConfig().getInt("Spells.BloodWave.Damage");
			int Knockback = settings.getConfig().getInt("Spells.BloodWave.Knockback");

			if (event.getAction() != Action.LEFT_CLICK_AIR) return;
			if (event.getItem().getType() != Material.BLAZE_ROD) return;
			if (!Lore.contains(SpellLore)) return;

			if (!(event.getPlayer().hasPermission("MagicalPvP.superwand.bloodwave") || event.getPlayer().hasPermission("MagicalPvP.superwand.*"))) {

				String Permission = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Permission-Message"));
				event.getPlayer().sendMessage(ChatColor.DARK_RED + Permission);
				return;
			}

			// A player already in the list gets no message, and the click is ignored.
			if (!cooldown.contains(p.getName())){

				p.sendMessage(ChatColor.RED + "BloodWave has been put on a cooldown of "  + Cooldown + " " + "Seconds!");


				new BukkitRunnable(){
					double t = 0;
					public void run(){
						// t grows by 3 on each run, every 2 ticks, so the point sits 3, 6, 9 and
						// so on blocks ahead along the view and 1 block up. After the step at t =
						// 51 the task stops, giving 17 steps.
						t= t + 3;
						double x = (direction.getX() * t);
						double y = (direction.getY() * t)+ 1;
						double z = (direction.getZ() * t);
						loc.add(x,y,z);

						playParticles(p);


						//Long grass does not stop the wave
						if(loc.getBlock().getType() == Material.LONG_GRASS){
							// Undoing the offset before returning keeps loc at the cast position;
							// this step skips the explosion and the damage.
							loc.subtract(x,y,z);
							return;
						}


						if (loc.getBlock().getType() != Material.AIR){
							loc.getWorld().createExplosion(loc, 5, true);
							// cancel stops only later runs, so this run still goes on to the
							// damage check and restores loc.
							cancel();
						}

						for (LivingEntity en : p.getWorld().getEntitiesByClass(LivingEntity.class)){
							if (en.getLocation().distance(loc) < 1.5){
								if (!en.equals(p)){
									// getDirection depends only on a location's yaw and pitch, so
									// the added offset leaves the push along the player's facing,
									// scaled by Knockback.
									en.setVelocity(p.getLocation().add(x,2,z).getDirection().multiply(Knockback));
									en.damage(Damage);
								}

							}
						}

						loc.subtract(x,y,z);
						if (t>50){
							cancel();
						}

					}


					private void playParticles(Player p) {



						// The firework is spawned with power 0 at the current wave point, and a
						// separate task detonates it 2 ticks later.
						Firework fw = p.getWorld().spawn(loc, Firework.class);
						FireworkMeta fwMeta = fw.getFireworkMeta();

						fwMeta.addEffect(FireworkEffect.builder().flicker(false).trail(true)
								.with(FireworkEffect.Type.BALL_LARGE)
								.withColor(Color.RED)
								.withColor(Color.RED)
								.withFade(Color.BLACK)
								.build());

						fwMeta.setPower(0);
						fw.setFireworkMeta(fwMeta);

						detonate(fw);




					}

					private void detonate(final Firework fw) {
						new BukkitRunnable(){

							@Override
							public void run() {
								fw.detonate();
							}
						}.runTaskLater(plugin, 2);
					}	


				}.runTaskTimer(Main.getInstance(),0,2);
				// The name is added right after the wave starts and removed after 20 × Cooldown
				// ticks, for example 100 ticks for a Cooldown of 5.
				cooldown.add(p.getName());
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new BukkitRunnable(){

					@Override
					public void run() {
						cooldown.remove(p.getName());
						p.sendMessage(ChatColor.GREEN + "You can use BloodWave again!");
					}

				}, (20 * Cooldown));

			}

		}catch(NullPointerException e){
			return;
		}


	}

}
