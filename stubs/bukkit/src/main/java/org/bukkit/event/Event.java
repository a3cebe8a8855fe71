// Stand-in for Bukkit's API (org.bukkit.event.Event), not Bukkit itself.
package org.bukkit.event;

public abstract class Event {
}
