// Stand-in for Bukkit's API (org.bukkit.scheduler.BukkitScheduler), not Bukkit itself: runs tasks as the server's ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	static final class Task {
		private final Runnable runnable;
		private final long period;
		private long due;
		private boolean cancelled;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}

		void cancel() {
			cancelled = true;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastId;

	/** A task that first runs delay ticks from now (the next tick for 0), then every period ticks (every tick for 0), or once for a period below 0. */
	Task schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, currentTick + Math.max(delay, 1), period);
		tasks.add(task);
		return task;
	}

	/** Runs the task once, delay ticks from now; returns its id. */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		schedule(task, delay, -1);
		return ++lastId;
	}

	/** One tick passes: every task that is due runs; what one throws is printed and the rest go on. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.cancelled || task.due > currentTick) continue;
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
			if (task.period < 0) task.cancel();
			task.due = currentTick + Math.max(task.period, 1);
		}
		for (int i = tasks.size() - 1; i >= 0; i--) {
			if (tasks.get(i).cancelled) tasks.remove(i);
		}
	}
}
