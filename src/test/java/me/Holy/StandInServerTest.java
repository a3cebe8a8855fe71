package me.Holy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.console.Console;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables a fresh plug-in from target/classes through the stand-in's loader, as the console does,
 * with the player Steve at 0 0 0, and drives it with the console's lines.
 */
abstract class StandInServerTest {

	@TempDir
	File folder;

	Server server;
	Player steve;
	Console console;

	@BeforeEach
	void enable() throws Exception {
		server = new Server(folder);
		JavaPluginLoader.load(server, new File("target/classes"));
		steve = server.join("Steve", 0, 0, 0);
		console = new Console(server, steve);
	}

	void run(String... lines) {
		for (String line : lines) console.handle(line);
	}

	File dataFile(String name) {
		return new File(folder, "plugins/MagicalPvPWands/" + name);
	}

	/** The config's text at key, its & codes turned into § codes. */
	String text(String key) {
		return ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(dataFile("config.yml")).getString(key));
	}

	String received() {
		return text("Credit-Message") + " " + text("Color-Message") + "You have received the " + text("SuperWand-Name") + "!";
	}

	String last() {
		List<String> messages = steve.getMessages();
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/** Edits config.yml on disk. */
	void editConfig(String from, String to) throws IOException {
		String yaml = new String(Files.readAllBytes(dataFile("config.yml").toPath()), StandardCharsets.UTF_8);
		Files.write(dataFile("config.yml").toPath(), yaml.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
}
