/*
 * Checks the /wands, /superwand and /magicalpvp commands and the wand menu. It feeds console lines
 * through run and compares Steve's inventory, open inventory and messages with texts read back
 * from the written config.yml. Each test starts from the new server, plug-in and Steve set up in
 * StandInServerTest, so permissions granted in one test don't carry over to the next.
 * assertFireChargeWand holds the wand check that two tests share, and click holds the menu click
 * that two tests share.
 */
package me.Holy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandsTest extends StandInServerTest {

	/**
	 * The wand that /superwand and a menu click both give: a blaze rod named by SuperWand-Name
	 * whose lore names only the first spell, FireCharge.
	 */
	void assertFireChargeWand(ItemStack item) {
		assertEquals(Material.BLAZE_ROD, item.getType());
		assertEquals(text("SuperWand-Name"), item.getItemMeta().getDisplayName());
		assertEquals(Collections.singletonList("§6Spell: §cFireCharge"), item.getItemMeta().getLore());
	}

	/**
	 * Opens the inventory for Steve before building the event, then calls the event through the
	 * plugin manager so the registered listeners handle it; returning the event lets callers read
	 * isCancelled afterward.
	 */
	InventoryClickEvent click(Inventory inventory, int slot) {
		steve.openInventory(inventory);
		InventoryClickEvent click = new InventoryClickEvent(steve, inventory, slot);
		server.getPluginManager().callEvent(click);
		return click;
	}

	@Test
	void wandsOpensTheMenu() {
		// The permission goes first: without it /wands answers with the permission message
		// instead, as the last test shows.
		run("perm MagicalPvP.wands", "/wands");

		Inventory menu = steve.getOpenInventory();
		assertEquals(text("Inventory-Title"), menu.getTitle());
		// The menu has 27 slots with its wand in slot 0, and that wand carries its own lore line,
		// not the spell lore of the wand a player gets.
		assertEquals(27, menu.getSize());
		ItemStack wand = menu.getItem(0);
		assertEquals(Material.BLAZE_ROD, wand.getType());
		assertEquals(text("SuperWand-Name"), wand.getItemMeta().getDisplayName());
		assertEquals(Collections.singletonList("§6The best wand there is!"), wand.getItemMeta().getLore());
	}

	@Test
	void aClickOnTheMenusWandIsCancelledAndGivesTheFireChargeWand() {
		run("perm MagicalPvP.wands", "/wands");

		// The menu's slot 0 holds the wand, so the click must be cancelled, a FireCharge wand must
		// land in Steve's slot 0 and the received message must come last.
		assertTrue(click(steve.getOpenInventory(), 0).isCancelled());
		assertFireChargeWand(steve.getInventory().getItem(0));
		assertEquals(received(), last());
	}

	@Test
	void clicksOnAnEmptySlotOrInAnotherInventoryChangeNothing() {
		run("perm MagicalPvP.wands", "/wands");
		// Slot 5 of the menu is empty; the chest is another inventory holding the same wand in
		// slot 0. Neither click may be cancelled, give a wand or send any message.
		assertFalse(click(steve.getOpenInventory(), 5).isCancelled());

		Inventory chest = Bukkit.createInventory(null, 27, "Chest");
		chest.setItem(0, steve.getOpenInventory().getItem(0));
		assertFalse(click(chest, 0).isCancelled());

		assertNull(steve.getInventory().getItem(0));
		assertTrue(steve.getMessages().isEmpty());
	}

	@Test
	void superwandGivesTheSenderTheWand() {
		run("perm MagicalPvP.superwand", "/superwand");

		assertFireChargeWand(steve.getInventory().getItem(0));
		assertEquals(received(), last());
	}

	@Test
	void superwandWithANameGivesOnlyAnOnlinePlayerTheWand() {
		// Bob joins at 5 0 5; the named player gets the wand and the one received message, and
		// Steve gets no wand.
		Player bob = server.join("Bob", 5, 0, 5);
		run("perm MagicalPvP.superwand", "/superwand Bob");

		assertFireChargeWand(bob.getInventory().getItem(0));
		assertEquals(Collections.singletonList(received()), bob.getMessages());
		assertNull(steve.getInventory().getItem(0));

		// No player called Alex has joined, so the sender gets the does-not-exist message.
		run("/superwand Alex");
		assertEquals("§4The player called Alex does not exist!", last());
	}

	@Test
	void magicalpvpShowsTheHelpAndAHintForAnotherWord() {
		// Only MagicalPvP.wands is granted, and the help arrives as exactly these four lines in
		// this order.
		run("perm MagicalPvP.wands", "/magicalpvp");
		assertEquals(Arrays.asList("§lHelp menu of §2§lMagical§c§lPvP§5§lWands:", "§7§l/wands: §fShows a gui with wands",
				"§7§l/superwand <player>: §fGive a player/yourself a superwand", "§7§l/magicalpvp reload: §freloads this plugin"),
				steve.getMessages());

		// Any first word other than reload gets this hint instead of the help.
		run("/magicalpvp anything");
		assertEquals("§cPlease use /magicalpvp to see all commands!", last());
	}

	@Test
	void reloadReadsConfigAndDataAgainFromDisk() throws Exception {
		// Changes the credit prefix on disk and hand-writes data.yml after enable, so the reload
		// has to read config.yml again and must not write the data loaded at enable back over
		// data.yml.
		editConfig("&8[&2Magical&cPvP&5Wands&8]", "&9[Wands]");
		Files.write(dataFile("data.yml").toPath(), "Uses: 3\n".getBytes(StandardCharsets.UTF_8));
		run("perm MagicalPvP.wands", "perm MagicalPvP.reload", "perm MagicalPvP.superwand", "/magicalpvp reload");

		// endsWith, since the part before this text is a prefix taken from the config.
		assertTrue(last().endsWith("§a You have successfully reloaded the config of MagicalPvPWands"));
		run("/superwand");
		// The edited prefix &9[Wands] now shows as §9[Wands], which proves config.yml was read
		// again.
		assertEquals("§9[Wands] §aYou have received the " + text("SuperWand-Name") + "!", last());
		assertEquals("Uses: 3\n", new String(Files.readAllBytes(dataFile("data.yml").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void missingPermissionsAndTheConsoleAreTurnedAway() {
		// Five lines give four messages: the perm line sends none, and each command is denied,
		// including the reload even with MagicalPvP.wands granted.
		run("/wands", "/superwand", "/magicalpvp", "perm MagicalPvP.wands", "/magicalpvp reload");
		assertEquals(Collections.nCopies(4, text("Permission-Message")), steve.getMessages());
		assertNull(steve.getInventory().getItem(0));

		// From the console each of the three commands, even one that names Steve, is refused with
		// one message that goes to the console sender and gives Steve nothing.
		run("console /wands", "console /superwand Steve", "console /magicalpvp reload");
		assertEquals(Collections.nCopies(3, "§4The console cannot access player commands"), server.getConsoleSender().getMessages());
		assertNull(steve.getInventory().getItem(0));
	}
}
