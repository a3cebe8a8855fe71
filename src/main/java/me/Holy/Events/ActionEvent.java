/*
 * Turns a click in the wand menu into a gift. When the clicked inventory's title matches the
 * configured title (ignoring case), the click is cancelled so nothing moves. If the item's display
 * name also contains the configured wand name, the player receives a fire-charge blaze rod.
 */
package me.Holy.Events;

import java.util.ArrayList;
import java.util.List;

import me.Holy.Main.Main;
import me.Holy.SharedConfiguration.SharedConfiguration;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ActionEvent implements Listener{

	Main plugin = Main.getInstance();
	SharedConfiguration settings = SharedConfiguration.getInstance();

	@EventHandler
	public void onClickEvent(InventoryClickEvent e){

		settings.setup(plugin);

		String Title = ChatColor.translateAlternateColorCodes('&',settings.getConfig().getString("Inventory-Title"));
		String WandName = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("SuperWand-Name"));	

		Player p = (Player) e.getWhoClicked();

		try{

			if (!e.getInventory().getTitle().equalsIgnoreCase(Title)) return;
			if (e.getCurrentItem() == null) return;
			if (e.getCurrentItem().getItemMeta() == null) return;
			// This cancel applies to every item in the menu, so even items without the wand name
			// cannot be taken out.
			e.setCancelled(true);

			if (!e.getCurrentItem().getItemMeta().getDisplayName().contains(WandName)) return;
			e.setCancelled(true);

			String Credit = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Credit-Message"));

			String Color = ChatColor.translateAlternateColorCodes('&', settings.getConfig().getString("Color-Message"));



			p.sendMessage(Credit + " " + Color + "You have received the " + WandName + "!");

			ItemStack item = new ItemStack(Material.BLAZE_ROD);
			ItemMeta im = item.getItemMeta();
			im.setDisplayName(WandName);
			List<String> lore = new ArrayList<String>();
			lore.add("§6Spell: §cFireCharge");
			im.setLore(lore);
			item.setItemMeta(im);
			p.getInventory().addItem(item);

		}catch(NullPointerException e1){
			// Any NullPointerException from the checks or the item building ends the handler; a
			// cancel already applied stays in force.
			return;
		}



	}

}
