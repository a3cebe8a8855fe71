// Stand-in for Bukkit's API (org.bukkit.event.Listener), not Bukkit itself.
package org.bukkit.event;

public interface Listener {
}
