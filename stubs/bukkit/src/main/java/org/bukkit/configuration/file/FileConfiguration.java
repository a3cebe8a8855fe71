// Stand-in for Bukkit's API (org.bukkit.configuration.file.FileConfiguration), not Bukkit itself: a configuration kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

	private final FileConfigurationOptions options = new FileConfigurationOptions();

	protected FileConfiguration(Map<String, Object> values) {
		super(values);
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/**
	 * Passing null clears the defaults here; Bukkit's setDefaults rejects a null argument.
	 */
	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	/** Writes the values, and every default they lack when options().copyDefaults() is set. */
	public void save(File file) throws IOException {
		if (options.copyDefaults() && defaults != null) copyMissing(defaults.getValues(), values);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object present = to.get(entry.getKey());
			if (present == null) {
				to.put(entry.getKey(), entry.getValue());
			} else if (present instanceof Map && entry.getValue() instanceof Map) {
				copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) present);
			}
		}
	}

	public abstract String saveToString();
}
