/*
 * Cycles the spell named in a blaze rod's lore when a player right-clicks with it: a plain
 * right-click moves to the next spell and a sneaking right-click moves back one. Both handlers
 * receive the same PlayerInteractEvent, and the sneak test in each splits the clicks so that at
 * most one of them rewrites the lore per event. Each handler matches the item's lore against its
 * own table of twelve spell lines and replaces the whole lore with the single line of the
 * neighbouring spell. It then plays a step-sound effect at the player and sends a chat message
 * built from two colour-translated config strings. The order runs FireCharge, SmokeWave,
 * FireworkWave, Spark, PosionWave, BloodWave, LavaExplosion, Burst, FireDisk, FireSweep,
 * Fire-workWave, ParticleWave, UpperShot, with no wrap-around at either end.
 */
package me.Holy.Switch;

import java.util.ArrayList;
import java.util.List;

import me.Holy.Main.Main;
import me.Holy.SharedConfiguration.SharedConfiguration;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps no per-player state; the current spell exists only as a lore line on the rod itself.
 */
public class Switch implements Listener {
	/**
	 * Lore lines that nextSpell recognises as the current spell, in cycle order from FireCharge to
	 * ParticleWave. Matching uses List.contains, so a line must equal one of these exactly, §
	 * colour codes included. A rod showing UpperShot matches none of them, so a plain right-click
	 * leaves it unchanged.
	 */
	String LoreA1 = "§6Spell: §cFireCharge";
	String LoreA2 = "§6Spell: §8SmokeWave";
	String LoreA3 = "§6Spell: §2FireworkWave";
	String LoreA4 = "§6Spell: §fSpark";
	String LoreA5 = "§6Spell: §2PosionWave";
	String LoreA6 = "§6Spell: §4BloodWave";
	String LoreA7 = "§6Spell: §5LavaExplosion";
	String LoreA8 = "§6Spell: §dBurst";
	String LoreA9 = "§6Spell: §cFireDisk";
	String LoreA10 = "§6Spell: §cFireSweep";
	/**
	 * Fire-workWave, with its hyphen and §c colour, is a different line from FireworkWave above
	 * and holds its own place in the cycle.
	 */
	String LoreA11 = "§6Spell: §cFire-workWave";
	String LoreA12 = "§6Spell: §aParticleWave";


	/**
	 * Lines that previousSpell recognises, shifted one step from the A list: LoreB n equals LoreA
	 * n+1. FireCharge is therefore absent, and a sneaking right-click on a rod showing it changes
	 * nothing.
	 */
	String LoreB1 = "§6Spell: §8SmokeWave";
	String LoreB2 = "§6Spell: §2FireworkWave";
	String LoreB3 = "§6Spell: §fSpark";
	String LoreB4 = "§6Spell: §2PosionWave";
	String LoreB5 = "§6Spell: §4BloodWave";
	String LoreB6 = "§6Spell: §5LavaExplosion";
	String LoreB7 = "§6Spell: §dBurst";
	String LoreB8 = "§6Spell: §cFireDisk";
	String LoreB9 = "§6Spell: §cFireSweep";
	String LoreB10 = "§6Spell: §cFire-workWave";
	String LoreB11 = "§6Spell: §aParticleWave";
	/**
	 * UpperShot appears only in this list, so it can be stepped back from, to ParticleWave, but
	 * never forward from.
	 */
	String LoreB12 = "§6Spell: §8UpperShot";

	/**
	 * Both instances are fetched once, when this listener is constructed, and are reused by both
	 * handlers for every event.
	 */
	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();


	@EventHandler
	public void nextSpell(PlayerInteractEvent event){
		// setup runs again on every interact event, before any check on the item, so it also runs
		// for clicks that change nothing.
		settings.setup(plugin);
		Player p = event.getPlayer();
		try {
			// Read before the material check. An empty hand or an item without meta throws a
			// NullPointerException right here, and a blaze rod without lore throws at the first
			// contains call; both end silently in the catch.
			List<String> Lore = event.getItem().getItemMeta().getLore();

			// Both config strings have their & colour codes turned into § codes, so "&6[Magic]"
			// becomes "§6[Magic]". Every chat message below is Credit, a space, Color, then the
			// fixed text.
			String Credit = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Credit-Message"));
			String Color = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Color-Message"));
			// Only BLAZE_ROD items act as spell wands; any other item passes through untouched.
			if(event.getItem().getType() == Material.BLAZE_ROD) {

				// Only right-clicks count, in the air or on a block; left-clicks and physical
				// actions fall through with no change.
				if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
					// Sneaking right-clicks belong to previousSpell.
					if (p.isSneaking()) {
						return;
					}
					// Checks run in cycle order and each branch returns once it has written, so if
					// the lore held two spell lines only the first in this order would be
					// advanced. For example, lore [LoreA1] leaves through this branch set to
					// SmokeWave, which equals LoreA2.
					if (Lore.contains(LoreA1)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §8SmokeWave");
						// A step-sound effect plays one block above the player's feet, the same in
						// every branch of both handlers.
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						// A fresh one-line list replaces the old lore entirely, so every other
						// lore line on the rod is dropped, not just the spell line.
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §8SmokeWave");
						ch.setLore(lore);
						// The edited meta only takes effect on the held item once it is written
						// back with setItemMeta.
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA2)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §2FireworkWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §2FireworkWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA3)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §fSpark");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §fSpark");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA4)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §2PosionWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §2PosionWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA5)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §4BloodWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §4BloodWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA6)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §5LavaExplosion");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §5LavaExplosion");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA7)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §dBurst");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §dBurst");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA8)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §cFireDisk");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §cFireDisk");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA9)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §cFireSweep");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §cFireSweep");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA10)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §cFire-workWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §cFire-workWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreA11)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §aParticleWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §aParticleWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					// Last forward step: ParticleWave becomes UpperShot, and there is no branch
					// that moves on from UpperShot.
					if (Lore.contains(LoreA12)) {
						p.sendMessage(Credit + " " + Color +"You have changed your spell to: §8UpperShot");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0,1,0),Effect.STEP_SOUND,3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §8UpperShot");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
				}
			}
		}
		catch (NullPointerException e){
			// Swallows the null cases described at the lore read, so empty hands and items without
			// meta or lore are ignored instead of failing the event.
			return;
		}
	}

	/**
	 * Mirror of nextSpell for sneaking right-clicks, stepping one spell back.
	 */
	@EventHandler
	public void previousSpell(PlayerInteractEvent event) {
		// Like nextSpell, this calls setup and reads both config strings on every interact event,
		// whatever item is held.
		settings.setup(plugin);
		Player p = event.getPlayer();
		try {
			List<String> Lore = event.getItem().getItemMeta().getLore();

			String Credit = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Credit-Message"));
			String Color = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Color-Message"));
			if (event.getItem().getType() == Material.BLAZE_ROD) {
				if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
					// Plain right-clicks belong to nextSpell.
					if (!p.isSneaking()) {
						return;
					}
					// First backward step: SmokeWave returns to FireCharge, the start of the
					// cycle. Each later branch maps the line in LoreB n to the line in LoreA n;
					// for example, LoreB3 (Spark) goes back to FireworkWave.
					if (Lore.contains(LoreB1)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §cFireCharge");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §cFireCharge");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB2)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §8SmokeWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §8SmokeWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB3)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §2FireworkWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §2FireworkWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB4)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §fSpark");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §fSpark");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB5)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §2PosionWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §2PosionWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB6)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §4BloodWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §4BloodWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB7)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §5LavaExplosion");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §5LavaExplosion");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB8)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §dBurst");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §dBurst");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB9)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §cFireDisk");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §cFireDisk");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB10)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §cFireSweep");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §cFireSweep");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					if (Lore.contains(LoreB11)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §cFire-workWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §cFire-workWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
					// UpperShot, the forward end of the cycle, steps back to ParticleWave.
					if (Lore.contains(LoreB12)) {
						p.sendMessage(Credit + " " + Color + "You have changed your spell to: §aParticleWave");
						p.getLocation().getWorld().playEffect(p.getLocation().add(0, 1, 0), Effect.STEP_SOUND, 3);
						ItemMeta ch = event.getItem().getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("§6Spell: §aParticleWave");
						ch.setLore(lore);
						event.getItem().setItemMeta(ch);
						return;
					}
				}
			}
		}
		catch (NullPointerException e){
			// Same silent exit as nextSpell for items with no meta or lore.
			return;
		}
	}
}
