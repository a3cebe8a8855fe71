package me.Holy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

class SpellsTest extends StandInServerTest {

	/**
	 * Gives Steve the wand and every spell's permission, right clicks steps times to reach a spell,
	 * sets the scene (a zombie at 0 1 5 unless it says otherwise), casts with click and lets ticks pass.
	 */
	LivingEntity cast(int steps, String click, int ticks, String... scene) {
		// The wildcard node is granted after the wand is given;
		// theSpellsOwnNodeOrTheWildcardIsNeeded shows that a spell needs it or its own node.
		run("perm MagicalPvP.superwand", "/superwand", "perm MagicalPvP.superwand.*");
		for (int i = 0; i < steps; i++) run("right");
		// An empty scene means the default zombie at 0 1 5, straight ahead of Steve, who stands at
		// 0 0 0 with yaw 0, which faces +z.
		run(scene.length == 0 ? new String[] {"mob 0 1 5"} : scene);
		run(click, "tick " + ticks);
		// Returns the first living entity named Zombie in the world's list, or null when there is
		// none.
		return zombie();
	}

	LivingEntity zombie() {
		for (LivingEntity entity : server.getWorld().getEntitiesByClass(LivingEntity.class)) {
			if (entity.getName().equals("Zombie")) return entity;
		}
		return null;
	}

	void assertHitAndPushedForward(LivingEntity zombie) {
		// Below 20 health means the spell hit; a z velocity over 1.9 means a strong push along +z,
		// the way Steve faces.
		assertTrue(zombie.getHealth() < 20);
		assertTrue(zombie.getVelocity().getZ() > 1.9);
	}

	void assertCooldownStarted(String spell, int seconds) {
		assertTrue(steve.getMessages().contains("§c" + spell + " has been put on a cooldown of " + seconds + " Seconds!"), spell);
	}

	int seen(Particle particle) {
		// An unseen particle has no entry in the counts and is read here as 0.
		Integer count = steve.getParticlesSeen().get(particle);
		return count == null ? 0 : count;
	}

	long happenings(String start) {
		return server.getWorld().getHappenings().stream().filter(h -> h.startsWith(start)).count();
	}

	@Test
	void fireCharge() {
		assertHitAndPushedForward(cast(0, "left", 20));
		assertCooldownStarted("FireCharge", 5);
		assertTrue(seen(Particle.FLAME) > 0 && seen(Particle.FIREWORKS_SPARK) > 0);
	}

	@Test
	void smokeWave() {
		// A firework entity stands at 0 1 1.5, between Steve and the zombie; the wave must still
		// reach the zombie.
		server.getWorld().spawn(new Location(server.getWorld(), 0, 1, 1.5), Firework.class);
		assertHitAndPushedForward(cast(1, "left", 20));
		assertCooldownStarted("SmokeWave", 5);
		assertTrue(seen(Particle.SMOKE_LARGE) > 0 && seen(Particle.EXPLOSION_NORMAL) > 0);
	}

	/** The wave bursts fireworks along its path, passes long grass and explodes at the stone block 0 1 z. */
	void assertWaveExplodesAtTheBlock(int steps, String spell, int z, int bursts) {
		// The zombie at z 3 is hit first, and the long grass at z 6 must not stop the wave before
		// the stone at z.
		assertHitAndPushedForward(cast(steps, "left", 40, "mob 0 1 3", "block 0 1 6 LONG_GRASS", "block 0 1 " + z + " STONE"));
		assertCooldownStarted(spell, 5);
		// Exactly one explosion, at the stone block's corner, for example 0.00 1.00 8.00 for
		// FireworkWave; bursts counts the firework bursts on the line x 0, y 1, which is 4 for
		// FireworkWave and 3 for BloodWave.
		assertEquals(1, happenings("explosion of power 5.0 with fire at 0.00 1.00 " + z + ".00"));
		assertEquals(bursts, happenings("firework of power 0 bursts at 0.00 1.00 "));
	}

	@Test
	void fireworkWaveExplodesAtASolidBlock() {
		assertWaveExplodesAtTheBlock(2, "FireworkWave", 8, 4);
	}

	@Test
	void sparkBurstsAtTheTargetedBlock() {
		// After only 5 ticks Spark has burst exactly once in red at the stone block 0 1 6 behind
		// the zombie.
		LivingEntity zombie = cast(3, "left", 5, "mob 0 1 5", "block 0 1 6 STONE");
		assertTrue(zombie.getHealth() < 20);
		assertEquals(1, happenings("firework of power 0 bursts at 0.00 1.00 6.00: [BURST [RED]"));
	}

	@Test
	void posionWavePoisons() {
		LivingEntity zombie = cast(4, "left", 20);
		assertHitAndPushedForward(zombie);
		assertCooldownStarted("PosionWave", 5);
		// The zombie's first active effect must be poison lasting 80 ticks at amplifier 0.
		PotionEffect poison = zombie.getActivePotionEffects().get(0);
		assertEquals(PotionEffectType.POISON, poison.getType());
		assertEquals(80, poison.getDuration());
		assertEquals(0, poison.getAmplifier());
		assertTrue(happenings("firework of power 0 bursts") > 0);
	}

	@Test
	void bloodWaveExplodesAtASolidBlock() {
		assertWaveExplodesAtTheBlock(5, "BloodWave", 9, 3);
	}

	@Test
	void lavaExplosion() {
		// The zombie stands at 0 0 1, level with Steve's feet and one block ahead; it is still
		// pushed along +z, and the cooldown is 10 seconds, not 5.
		assertHitAndPushedForward(cast(6, "left", 5, "mob 0 0 1"));
		assertCooldownStarted("LavaExplosion", 10);
		assertTrue(seen(Particle.FLAME) > 0 && seen(Particle.LAVA) > 0);
	}

	@Test
	void burstOnABlock() {
		// left block is a left click on a block. The zombie loses exactly 4 health, and three
		// bursts occur, one at 1 2 7, which is one block off the stone at 0 1 6 on each axis.
		LivingEntity zombie = cast(7, "left block", 5, "mob 0 1 5", "block 0 1 6 STONE");
		assertEquals(16, zombie.getHealth());
		assertEquals(3, happenings("firework of power 0 bursts at "));
		assertTrue(server.getWorld().getHappenings().contains("firework of power 0 bursts at 1.00 2.00 7.00: [BURST [BLACK] fading to [] trail]"));
	}

	@Test
	void fireDisk() {
		assertHitAndPushedForward(cast(8, "left", 20));
		assertCooldownStarted("FireDisk", 5);
		assertTrue(seen(Particle.FLAME) > 0);
	}

	@Test
	void fireSweep() {
		assertHitAndPushedForward(cast(9, "left", 20));
		assertCooldownStarted("FireSweep", 5);
		assertTrue(seen(Particle.FLAME) > 0);
	}

	@Test
	void fireOfFireworkWaveSetsOnFire() {
		LivingEntity zombie = cast(10, "left", 20);
		assertHitAndPushedForward(zombie);
		assertCooldownStarted("Fire-workWave", 5);
		// The zombie must burn for exactly 60 fire ticks.
		assertEquals(60, zombie.getFireTicks());
		assertTrue(happenings("firework of power 0 bursts") > 0);
	}

	@Test
	void particleWaveShowsItsParticlesWithinRange() {
		// Bob joins 200 blocks away along x; he must see no particles at all while Steve sees each
		// of the four kinds.
		Player far = server.join("Bob", 200, 0, 0);
		assertHitAndPushedForward(cast(11, "left", 20));
		assertCooldownStarted("ParticleWave", 5);
		for (Particle particle : new Particle[] {Particle.FLAME, Particle.SPELL_MOB, Particle.SPELL_WITCH, Particle.REDSTONE}) {
			assertTrue(seen(particle) > 0, particle.name());
		}
		assertTrue(far.getParticlesSeen().isEmpty());
	}

	@Test
	void upperShotLaunchesUpward() {
		LivingEntity zombie = cast(12, "left", 20);
		assertTrue(zombie.getHealth() < 20);
		assertCooldownStarted("UpperShot", 5);
		// UpperShot lifts instead of pushing forward: the y velocity is 2 to within 1e-9, so
		// assertHitAndPushedForward does not apply.
		assertEquals(2, zombie.getVelocity().getY(), 1e-9);
		assertTrue(seen(Particle.EXPLOSION_NORMAL) > 0);
	}

	/** Long grass at the wave's first point leaves the rest of the wave on its course. */
	@ParameterizedTest
	@CsvSource({"0, 0 2 1, 0 1 5", "1, 0 1 1, 0 1 5", "4, 0 1 1, 0 0 5", "8, -2 1 0, 0 1 5", "9, 0 1 0, 0 1 5", "10, 0 1 1, 0 1 5",
			"11, 0 1 1, 0 1 5", "12, 0 1 2, 0 1 5"})
	void longGrassDoesNotBendTheWave(int steps, String grass, String mob) {
		// Each row gives the step count, the grass block and the zombie. For example, 4, 0 1 1, 0
		// 0 5 casts PosionWave through grass one block ahead at a zombie one block lower, and 8,
		// -2 1 0 puts the grass two blocks to the side for FireDisk; 40 ticks give slow waves time
		// to arrive.
		assertTrue(cast(steps, "left", 40, "block " + grass + " LONG_GRASS", "mob " + mob).getHealth() < 20);
	}

	/** Steve looks down at a stone block with a zombie elsewhere in his chunk: nobody is hurt or pushed. */
	@ParameterizedTest
	@ValueSource(ints = {0, 3, 8, 9, 10, 11, 12})
	void aSpellSparesItsCasterAndWhoIsFarFromIt(int steps) {
		// Pitch 90 looks straight down at the stone under Steve. The zombie at 12 0 12 shares
		// Steve's chunk, since 12 >> 4 is 0, yet it must stay at full health and unmoved, and so
		// must Steve.
		LivingEntity bystander = cast(steps, "left", 20, "mob 12 0 12", "block 0 -1 0 STONE", "look 0 90");
		assertEquals(20, steve.getHealth());
		assertEquals(20, bystander.getHealth());
		assertEquals(0, bystander.getVelocity().length());
	}

	@Test
	void theSpellsOwnNodeOrTheWildcardIsNeeded() {
		// With no spell node, FireCharge answers the left click with §4 and the permission
		// message, and three right clicks later Spark is denied as well.
		run("perm MagicalPvP.superwand", "/superwand", "mob 0 1 5", "left");
		assertEquals("§4" + text("Permission-Message"), last());
		run("right", "right", "right", "left");
		assertEquals(2, Collections.frequency(steve.getMessages(), "§4" + text("Permission-Message")));
		assertEquals(20, zombie().getHealth());

		// Sneaking right clicks step back from Spark to FireCharge, and granting FireCharge's own
		// node is enough to cast it.
		run("perm MagicalPvP.superwand.explode", "left", "sneak on", "right", "right", "right", "perm MagicalPvP.superwand.firecharge", "left");
		assertCooldownStarted("FireCharge", 5);

		// Eight plain right clicks reach FireDisk, which is denied until its own node is granted.
		run("sneak off", "right", "right", "right", "right", "right", "right", "right", "right", "left");
		assertEquals("§4" + text("Permission-Message"), last());
		run("perm MagicalPvP.superwand.firedisk", "left");
		assertCooldownStarted("FireDisk", 5);
	}

	@Test
	void aSecondCastWaitsForTheCooldownAsReloaded() throws Exception {
		// Matches the text just before SmokeWave's section, which is FireCharge's settings, and
		// cuts its cooldown from 5 to 2 seconds; the reload makes the cast use the edited value.
		editConfig("Cooldown: 5\n    Damage: 4\n    Knockback: 2\n  SmokeWave", "Cooldown: 2\n    Damage: 4\n    Knockback: 2\n  SmokeWave");
		run("perm MagicalPvP.wands", "perm MagicalPvP.reload", "/magicalpvp reload");
		// The second left click comes 39 ticks after the first cast, one tick short of 2 seconds
		// at 20 ticks each, so there is one cooldown message and no ready message yet.
		cast(0, "left", 39);
		run("left");
		assertEquals(1, steve.getMessages().stream().filter(m -> m.contains("has been put on a cooldown of 2 Seconds!")).count());
		assertFalse(steve.getMessages().contains("§aYou can use FireCharge again!"));

		// One more tick makes 40; the ready message must be second to last, just before the new
		// cooldown message.
		run("tick 1", "left");
		List<String> messages = steve.getMessages();
		assertEquals("§aYou can use FireCharge again!", messages.get(messages.size() - 2));
		assertCooldownStarted("FireCharge", 2);
	}

	@Test
	void anotherItemOrAnEmptyHandCastsNothingAndThrowsNothing() {
		// A stone with meta but no lore goes in slot 2 and a bare blaze rod in slot 1; slot 0
		// stays empty because no wand is given in this test.
		ItemStack stone = new ItemStack(Material.STONE);
		stone.setItemMeta(stone.getItemMeta());
		steve.getInventory().setItem(1, new ItemStack(Material.BLAZE_ROD));
		steve.getInventory().setItem(2, stone);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			run("perm MagicalPvP.superwand.*", "mob 0 1 5");
			for (String slot : new String[] {"0", "1", "2"}) run("hold " + slot, "left", "left block", "right", "tick 20");
		} finally {
			System.setOut(out);
		}
		assertFalse(printed.toString().contains("Exception"), printed.toString());
		assertTrue(steve.getMessages().isEmpty());
		assertEquals(20, zombie().getHealth());
		// Nothing may be recorded or shown at all, not even the STEP_SOUND effect that a spell
		// switch makes.
		assertTrue(server.getWorld().getHappenings().isEmpty());
		assertTrue(steve.getParticlesSeen().isEmpty());
	}
}
