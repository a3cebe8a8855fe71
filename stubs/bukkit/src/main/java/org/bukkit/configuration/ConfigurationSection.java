// Stand-in for Bukkit's API (org.bukkit.configuration.ConfigurationSection), not Bukkit itself: values under dotted paths, with defaults.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection {

	protected Map<String, Object> values;
	protected ConfigurationSection defaults;

	public ConfigurationSection(Map<String, Object> values) {
		this.values = values == null ? new LinkedHashMap<String, Object>() : values;
	}

	public Map<String, Object> getValues() {
		return values;
	}

	/** The value at a dotted path, from the defaults where this section has none; null when missing. */
	public Object get(String path) {
		Object node = values;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node == null && defaults != null ? defaults.get(path) : node;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}
}
