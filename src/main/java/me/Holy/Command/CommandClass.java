/*
 * Handles three player commands: opening a wand menu, handing out a fire-charge blaze rod, and
 * showing help or reloading settings. Each call runs setup on the shared configuration, picks a
 * branch, checks a permission node, and reads message text from the config with '&' color codes
 * translated. ActionEvent later recognizes the menu built by wandsGUI by its title and wand name,
 * and the spell listeners recognize the rods given here by their lore line.
 */
package me.Holy.Command;

import java.util.ArrayList;
import java.util.List;

import me.Holy.Main.Main;
import me.Holy.SharedConfiguration.SharedConfiguration;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandClass implements CommandExecutor {

	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();

	public CommandClass() {}

	/**
	 * Every path returns true, so Bukkit never prints the command's usage text. The wands and
	 * magicalpvp branches test label, the alias the player typed, while superwand tests the
	 * registered command name.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		settings.setup(plugin);
		
		// Console and command-block senders are refused, because every branch below needs a Player
		// with an inventory or a screen.
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.DARK_RED + "The console cannot access player commands");
			return true;
		}

		Player p = (Player) sender;
		if (label.equalsIgnoreCase("wands")){	
			if (!sender.hasPermission("MagicalPvP.wands")){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Permission-Message")));
				return true;

			}
			wandsGUI(p);
			return true;
		}






		if (cmd.getName().equalsIgnoreCase("superwand")){
			if (!sender.hasPermission("MagicalPvP.superwand")){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Permission-Message")));
				return true;

			}
			// With no arguments the sender gets the rod; otherwise args[0] names an online player
			// who receives it, and any extra arguments are ignored.
			if (args.length == 0){

				String Credit = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Credit-Message"));

				String WandName = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("SuperWand-Name"));

				String Color = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Color-Message"));

				p.sendMessage(Credit + " " + Color + "You have received the " + WandName + "!");

				ItemStack item = new ItemStack(Material.BLAZE_ROD);
				ItemMeta im = item.getItemMeta();
				im.setDisplayName(WandName);
				List<String> lore = new ArrayList<String>();
				// Spell listeners such as BloodWave and Burst recognize a wand by an exact lore
				// line through contains, so this string decides which spell the rod casts.
				lore.add("§6Spell: §cFireCharge");
				im.setLore(lore);
				item.setItemMeta(im);
				p.getInventory().addItem(item);
				return true;
			}					


			// A name that matches no online player gives null, and only the sender gets a message.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null) {
				p.sendMessage(ChatColor.DARK_RED + "The player called " + args[0] + " does not exist!");
				return true;
			}

			String Credit = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Credit-Message"));

			String WandName = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("SuperWand-Name"));

			String Color = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Color-Message"));

			target.sendMessage(Credit + " " + Color + "You have received the " + WandName + "!");

			ItemStack item = new ItemStack(Material.BLAZE_ROD);
			ItemMeta im = item.getItemMeta();
			im.setDisplayName(WandName);
			List<String> lore = new ArrayList<String>();
			lore.add("§6Spell: §cFireCharge");
			im.setLore(lore);
			item.setItemMeta(im);
			target.getInventory().addItem(item);
			return true;
		}






		if (label.equalsIgnoreCase("magicalpvp")){

			String Credit = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Credit-Message"));

			String Color = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Color-Message"));

			// The whole magicalpvp command is gated by the wands node, and reload also needs
			// MagicalPvP.reload.
			if (!sender.hasPermission("MagicalPvP.wands")){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Permission-Message")));
				return true;

			}

			if (args.length == 0){

				p.sendMessage("§l" + "Help menu of " + "§2" + "§l" + "Magical" + "§c" + "§l" + "PvP" + "§5" + "§l" + "Wands:");
				p.sendMessage("§7" + "§l" + "/wands: " + "§f" + "Shows a gui with wands");
				p.sendMessage("§7" + "§l" + "/superwand <player>: " + "§f" + "Give a player/yourself a superwand");
				p.sendMessage("§7" + "§l" + "/magicalpvp reload: " + "§f" + "reloads this plugin");


			} else if (args[0].equalsIgnoreCase("reload")){

				if (!sender.hasPermission("MagicalPvP.reload")){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Permission-Message")));
					return true;

				}

				// The reloads come before the saves, so the saves write out what the reloads
				// produced.
				settings.reloadConfig();
				settings.reloadData();
				settings.saveConfig();
				settings.saveData();
				p.sendMessage(Credit + Color + " You have successfully reloaded the config of MagicalPvPWands");

			} else p.sendMessage(ChatColor.RED + "Please use /magicalpvp to see all commands!");



		}
		return true;
	}

	/**
	 * Reports whether s parses as a base-10 int: null, empty text, decimals, and values past the
	 * int range such as "2147483648" all raise NumberFormatException and give false.
	 */
	public boolean isInt(String s) {
		try{
			Integer.parseInt(s);
			return true;
		}
		catch(NumberFormatException e){
			return false;
		}
	}
	/**
	 * Builds a new 27-slot, three-row menu with no holder and one rod in slot 0, then shows it to
	 * p. This rod's lore differs from the one superwand gives; ActionEvent matches the menu by
	 * title and the rod by display name, then hands over a fire-charge rod.
	 */
	public void wandsGUI(Player p){
		List<String> SuperWandLore = new ArrayList<String>();
		
		SuperWandLore.add(ChatColor.GOLD + "The best wand there is!");
		
		String Title = ChatColor.translateAlternateColorCodes('&',settings.getConfig().getString("Inventory-Title"));
		String WandName = ChatColor.translateAlternateColorCodes('&',settings.getConfig().getString("SuperWand-Name"));

		Inventory inv = Bukkit.createInventory(null, 27, Title);
		ItemStack SuperWand = new ItemStack(Material.BLAZE_ROD);
		ItemMeta SuperWandMeta = SuperWand.getItemMeta();
		SuperWandMeta.setDisplayName(WandName);
		SuperWandMeta.setLore(SuperWandLore);
		SuperWand.setItemMeta(SuperWandMeta);
		inv.setItem(0, SuperWand);
		
		p.openInventory(inv);
		
	}

}
