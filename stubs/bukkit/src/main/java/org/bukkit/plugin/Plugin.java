// Stand-in for Bukkit's API (org.bukkit.plugin.Plugin), not Bukkit itself.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();
}
