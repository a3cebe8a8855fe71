/*
 * Checks that right clicks with the given wand step its lore through SPELLS in order up to
 * UpperShot and that sneaking right clicks step back down. Each step must send a change message
 * and leave a STEP_SOUND effect. A click past either end must change nothing, and other items and
 * an empty hand must change nothing either. walk drives both directions and checks every spell on
 * the way.
 */
package me.Holy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SwitchTest extends StandInServerTest {

	/**
	 * Spell names with their colour codes as they appear after §6Spell: in the lore; index i is
	 * the spell reached after i right clicks, matching cast's steps in SpellsTest.
	 */
	static final String[] SPELLS = {"§cFireCharge", "§8SmokeWave", "§2FireworkWave", "§fSpark", "§2PosionWave", "§4BloodWave",
			"§5LavaExplosion", "§dBurst", "§cFireDisk", "§cFireSweep", "§cFire-workWave", "§aParticleWave", "§8UpperShot"};

	@BeforeEach
	void giveTheWand() {
		run("perm MagicalPvP.superwand", "/superwand");
		steve.getMessages().clear();
	}

	List<String> heldLore() {
		return steve.getInventory().getItemInMainHand().getItemMeta().getLore();
	}

	/** Right clicks step after step, checking each spell on the way, then one more click changes nothing. */
	void walk(int from, int step, int to) {
		// Visits from+step through to inclusive; for example walk(12, -1, 0) checks 11 down to 0.
		// Odd indexes click on a block, so both kinds of right click have to switch the spell.
		for (int i = from + step; i != to + step; i += step) {
			run(i % 2 == 0 ? "right" : "right block");
			assertEquals(Collections.singletonList("§6Spell: " + SPELLS[i]), heldLore());
			assertEquals(text("Credit-Message") + " " + text("Color-Message") + "You have changed your spell to: " + SPELLS[i], last());
			// The effect lands at 0 1 0, one block above Steve's feet at 0 0 0, and must be the
			// latest happening.
			assertEquals("effect STEP_SOUND at 0.00 1.00 0.00", server.getWorld().getHappenings().get(server.getWorld().getHappenings().size() - 1));
		}
		int messages = steve.getMessages().size();
		// Past either end a click neither moves the spell nor sends a message, so the spells don't
		// wrap around.
		run("right");
		assertEquals(Collections.singletonList("§6Spell: " + SPELLS[to]), heldLore());
		assertEquals(messages, steve.getMessages().size());
	}

	@Test
	void aRightClickStepsToTheNextSpellUpToUpperShot() {
		walk(0, 1, 12);
	}

	@Test
	void aSneakingRightClickStepsBackDownToFireCharge() {
		walk(0, 1, 12);
		run("sneak on");
		walk(12, -1, 0);
	}

	@Test
	void leftClicksOtherItemsAndAnEmptyHandChangeNothing() {
		// One switch to SmokeWave; the left clicks after it must change nothing.
		run("right", "left", "left block");
		ItemStack stone = new ItemStack(Material.STONE);
		ItemMeta meta = stone.getItemMeta();
		meta.setLore(new ArrayList<String>(Collections.singletonList("§6Spell: §8SmokeWave")));
		stone.setItemMeta(meta);
		steve.getInventory().setItem(1, stone);
		steve.getInventory().setItem(2, new ItemStack(Material.BLAZE_ROD));
		// A stone carrying the wand's lore, a bare blaze rod and the empty slot 3 each take a
		// right click; none of them may switch, and the bare rod must gain no lore.
		run("hold 1", "right", "hold 2", "right", "hold 3", "right", "hold 0");

		assertEquals(Collections.singletonList("§6Spell: " + SPELLS[1]), heldLore());
		assertEquals(Collections.singletonList("§6Spell: §8SmokeWave"), stone.getItemMeta().getLore());
		assertEquals(null, steve.getInventory().getItem(2).getItemMeta().getLore());
		int switches = 0;
		for (String message : steve.getMessages()) {
			if (message.contains("You have changed your spell to")) switches++;
		}
		assertEquals(1, switches);
	}
}
