// Stand-in for Bukkit's API (org.bukkit.plugin.java.JavaPlugin), not Bukkit itself: a loaded plug-in, its data folder and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private File dataFolder;
	private ClassLoader classLoader;
	private FileConfiguration config;

	final void init(Server server, File dataFolder, ClassLoader classLoader) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	/** config.yml in the data folder, with the bundled config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		URL bundled = classLoader.getResource("config.yml");
		if (bundled == null) return;
		try (Reader reader = new InputStreamReader(bundled.openStream(), StandardCharsets.UTF_8)) {
			config.setDefaults(YamlConfiguration.loadConfiguration(reader));
		} catch (IOException e) {
			e.printStackTrace(System.out);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			// A failed save here only prints its stack trace to standard output, while Bukkit logs
			// it as a severe error through the plug-in's logger.
			e.printStackTrace(System.out);
		}
	}
}
