/*
 * Checks what enabling the plug-in leaves behind. config.yml in the data folder must hold the same
 * values as the bundled copy in target/classes, and data.yml must exist as a file. Each of the
 * three commands must have a CommandClass executor, and the registered listeners must be exactly
 * the fifteen classes named, no more and no fewer.
 */
package me.Holy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import me.Holy.Command.CommandClass;
import me.Holy.Events.ActionEvent;
import me.Holy.Spells.BloodWave;
import me.Holy.Spells.Burst;
import me.Holy.Spells.FireCharge;
import me.Holy.Spells.FireDisk;
import me.Holy.Spells.FireOfFireworkWave;
import me.Holy.Spells.FireSweep;
import me.Holy.Spells.FireworkWave;
import me.Holy.Spells.LavaExplosion;
import me.Holy.Spells.ParticleWave;
import me.Holy.Spells.PosionWave;
import me.Holy.Spells.Pull;
import me.Holy.Spells.SmokeWave;
import me.Holy.Spells.Spark;
import me.Holy.Switch.Switch;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class LoadingTest extends StandInServerTest {

	@Test
	void enableWritesTheConfigAndDataAndRegistersCommandsAndListeners() {
		// Compares parsed value maps, not text, so the file's layout and comments don't affect the
		// result.
		YamlConfiguration bundled = YamlConfiguration.loadConfiguration(new File("target/classes/config.yml"));
		assertEquals(bundled.getValues(), YamlConfiguration.loadConfiguration(dataFile("config.yml")).getValues());
		assertTrue(dataFile("data.yml").isFile());

		for (String name : new String[] {"wands", "superwand", "magicalpvp"}) {
			assertTrue(server.getPluginCommand(name).getExecutor() instanceof CommandClass, name);
		}
		// A set of classes, so a class registered twice still passes, while a missing or extra
		// listener class fails.
		Set<Class<?>> listeners = new HashSet<Class<?>>();
		for (Listener listener : server.getPluginManager().getListeners()) listeners.add(listener.getClass());
		assertEquals(new HashSet<Class<?>>(Arrays.asList(ActionEvent.class, Switch.class, FireCharge.class, SmokeWave.class,
				FireworkWave.class, Spark.class, PosionWave.class, BloodWave.class, LavaExplosion.class, Burst.class, FireDisk.class,
				FireSweep.class, FireOfFireworkWave.class, ParticleWave.class, Pull.class)), listeners);
	}
}
