// Stand-in for Bukkit's API (org.bukkit.command.CommandSender), not Bukkit itself: a player or the console.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
