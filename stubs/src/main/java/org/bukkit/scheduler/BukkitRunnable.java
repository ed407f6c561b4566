// Stand-in for a repeating task.
package org.bukkit.scheduler;

import java.util.*;

public abstract class BukkitRunnable implements Runnable {
	private static final List<BukkitRunnable> tasks = new ArrayList<>();
	private long wait;
	private long period;

	/**
	 * Scheduling the same task twice adds it twice here; Bukkit throws an IllegalStateException
	 * instead.
	 */
	public void runTaskTimer(org.bukkit.plugin.java.JavaPlugin plugin, long delay, long period) {
		wait = delay;
		this.period = period;
		tasks.add(this);
	}

	public void cancel() { tasks.remove(this); }

	public static void tick() {
		for(BukkitRunnable task : new ArrayList<>(tasks))
			if(--task.wait <= 0) {
				task.wait = task.period;
				task.run();
			}
	}
}
