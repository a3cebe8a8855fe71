// Stand-in for Bukkit's API (org.bukkit.scheduler.BukkitRunnable), not Bukkit itself: a task that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private BukkitScheduler.Task task;

	/** Stops the later runs; a run under way finishes. */
	public void cancel() {
		if (task != null) task.cancel();
	}

	public void runTaskLater(Plugin plugin, long delay) {
		task = Bukkit.getServer().getScheduler().schedule(this, delay, -1);
	}

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		task = Bukkit.getServer().getScheduler().schedule(this, delay, period);
	}
}
