// Stand-in for Bukkit's API (org.bukkit.command.ConsoleCommandSender), not Bukkit itself: the server's console.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {

	private final List<String> messages = new ArrayList<String>();

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to console] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
