package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's scheduler: repeating tasks run on the server's ticks, first after their
 * delay, then every period.
 */
public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + delay, period));
		return tasks.size();
	}

	public void tick() {
		currentTick++;
		for (Task task : List.copyOf(tasks)) {
			if (currentTick >= task.first() && (currentTick - task.first()) % task.period() == 0) {
				task.runnable().run();
			}
		}
	}

	private record Task(Runnable runnable, long first, long period) {
	}
}
