// Stand-in for Bukkit's plug-in loading, not Bukkit itself: reads plugin.yml, creates the main class, registers its commands and enables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public final class JavaPluginLoader {

	private JavaPluginLoader() {}

	/** Loads the plug-in in a jar or a classes folder, with its data folder plugins/NAME/ under the server's folder. */
	public static JavaPlugin load(Server server, File jarOrFolder) throws IOException, ReflectiveOperationException {
		URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
		URL descriptor = loader.findResource("plugin.yml");
		if (descriptor == null) throw new IOException("no plugin.yml in " + jarOrFolder);
		YamlConfiguration description;
		try (Reader reader = new InputStreamReader(descriptor.openStream(), StandardCharsets.UTF_8)) {
			description = YamlConfiguration.loadConfiguration(reader);
		}
		String name = description.getString("name");
		JavaPlugin plugin = loader.loadClass(description.getString("main")).asSubclass(JavaPlugin.class).newInstance();
		plugin.init(server, new File(server.getFolder(), "plugins" + File.separator + name), loader);
		ConfigurationSection commands = description.getConfigurationSection("commands");
		if (commands != null) {
			for (Map.Entry<String, Object> command : commands.getValues().entrySet()) {
				server.registerCommand(new PluginCommand(command.getKey()));
			}
		}
		System.out.println("[" + name + "] Enabling " + name + " v" + description.getString("version"));
		plugin.onEnable();
		return plugin;
	}
}
