// The stand-in server's console, not part of Bukkit: loads a plug-in's jar, lets one player join, and reads that player's lines from standard input.
package org.bukkit.console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPluginLoader;

public class Console {

	private static final String USAGE = "usage: /command args | console /command args | perm NODE | join NAME X Y Z | mob X Y Z"
			+ " | block X Y Z MATERIAL | look YAW PITCH | hold SLOT | sneak on|off | left [block] | right [block] | click SLOT | tick N | status";

	private final Server server;
	private final World world;
	private final Player player;

	public Console(Server server, Player player) {
		this.server = server;
		this.world = server.getWorld();
		this.player = player;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("usage: java -jar bukkit-standin.jar PLUGIN.jar");
			return;
		}
		Server server = new Server(new File("."));
		JavaPluginLoader.load(server, new File(args[0]));
		Console console = new Console(server, server.join("Steve", 0, 0, 0));
		System.out.println(USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) console.handle(line.trim());
		}
	}

	/** Does what one console line says, as the player (or the console) would. */
	public void handle(String line) {
		String[] words = line.split("\\s+");
		String verb = words[0];
		try {
			if (line.startsWith("/")) {
				server.dispatchCommand(player, line);
			} else if (verb.equals("console") && words.length > 1) {
				server.dispatchCommand(server.getConsoleSender(), line.substring(verb.length()));
			} else if (verb.equals("perm") && words.length == 2) {
				player.addPermission(words[1]);
				System.out.println(player.getName() + " has " + words[1]);
			} else if (verb.equals("join") && words.length == 5) {
				server.join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			} else if (verb.equals("mob") && words.length == 4) {
				world.addEntity(new LivingEntity("Zombie", new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]))));
				System.out.println("a Zombie stands at " + words[1] + " " + words[2] + " " + words[3]);
			} else if (verb.equals("block") && words.length == 5) {
				world.setType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Material.valueOf(words[4].toUpperCase()));
				System.out.println("block " + words[1] + " " + words[2] + " " + words[3] + " is " + words[4].toUpperCase());
			} else if (verb.equals("look") && words.length == 3) {
				Location at = player.getLocation();
				player.teleport(new Location(world, at.getX(), at.getY(), at.getZ(), Float.parseFloat(words[1]), Float.parseFloat(words[2])));
				System.out.println(player.getName() + " looks along " + player.getLocation().getDirection());
			} else if (verb.equals("hold") && words.length == 2) {
				int slot = Integer.parseInt(words[1]);
				if (slot < 0 || slot >= player.getInventory().getSize()) throw new IndexOutOfBoundsException(words[1]);
				player.getInventory().setHeldItemSlot(slot);
				System.out.println(player.getName() + " holds " + player.getInventory().getItemInMainHand());
			} else if (verb.equals("sneak") && words.length == 2 && words[1].matches("on|off")) {
				player.setSneaking(words[1].equals("on"));
				System.out.println(player.getName() + " sneaking: " + words[1]);
			} else if (verb.matches("left|right") && (words.length == 1 || words.length == 2 && words[1].equals("block"))) {
				Action action = Action.valueOf(verb.toUpperCase() + (words.length == 2 ? "_CLICK_BLOCK" : "_CLICK_AIR"));
				server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, player.getInventory().getItemInMainHand()));
			} else if (verb.equals("click") && words.length == 2) {
				clickSlot(Integer.parseInt(words[1]));
			} else if (verb.equals("tick") && words.length == 2) {
				// Scheduled tasks advance only when this verb is typed, N ticks in a row; a real
				// server runs its ticks on its own, about twenty a second.
				for (int i = Integer.parseInt(words[1]); i > 0; i--) server.getScheduler().tick();
			} else if (verb.equals("status") && words.length == 1) {
				status();
			} else {
				System.out.println(USAGE);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			System.out.println(USAGE);
		}
	}

	private void clickSlot(int slot) {
		Inventory open = player.getOpenInventory();
		if (open == null) {
			System.out.println(player.getName() + " has no inventory open");
			return;
		}
		if (slot < 0 || slot >= open.getSize()) throw new IndexOutOfBoundsException(String.valueOf(slot));
		InventoryClickEvent click = new InventoryClickEvent(player, open, slot);
		server.getPluginManager().callEvent(click);
		System.out.println("click on slot " + slot + " of " + open.getTitle() + (click.isCancelled() ? ": cancelled" : ": not cancelled"));
	}

	private void status() {
		for (Entity entity : world.getEntities()) {
			StringBuilder line = new StringBuilder(entity.getName() + " at " + entity.getLocation());
			if (entity instanceof Damageable) line.append(", health ").append(((Damageable) entity).getHealth());
			line.append(", velocity ").append(entity.getVelocity()).append(", fire ticks ").append(entity.getFireTicks());
			if (entity instanceof LivingEntity) line.append(", effects ").append(((LivingEntity) entity).getActivePotionEffects());
			System.out.println(line);
		}
		System.out.println("held slot " + player.getInventory().getHeldItemSlot());
		printSlots("inventory", player.getInventory());
		Inventory open = player.getOpenInventory();
		if (open != null) printSlots("open inventory " + open.getTitle(), open);
		System.out.println("particles seen: " + player.getParticlesSeen());
	}

	private static void printSlots(String name, Inventory inventory) {
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) System.out.println(name + " slot " + i + ": " + inventory.getItem(i));
		}
	}
}
