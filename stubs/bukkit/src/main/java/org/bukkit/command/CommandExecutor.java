// Stand-in for Bukkit's API (org.bukkit.command.CommandExecutor), not Bukkit itself.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
