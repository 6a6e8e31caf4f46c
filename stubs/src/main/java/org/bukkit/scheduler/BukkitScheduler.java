// Stand-in of the Bukkit API: runs plugin tasks when server ticks pass (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    /**
     * Nothing checks that the plugin is enabled; Bukkit throws IllegalPluginAccessException for a
     * disabled plugin.
     */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        Task t = new Task(nextId++, plugin, task, currentTick + Math.max(1, delay));
        tasks.add(t);
        return t.id;
    }

    // Server side: one tick passes; due tasks run in the order they were scheduled.
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<>();
        for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
            Task t = it.next();
            if (t.dueTick <= currentTick) {
                due.add(t);
                it.remove();
            }
        }
        for (Task t : due) {
            try {
                t.runnable.run();
            } catch (Throwable e) {
                System.out.println("[Server] Task #" + t.id + " for " + t.plugin.getDescription().getName()
                        + " generated an exception");
                e.printStackTrace();
            }
        }
    }

    private static final class Task {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long dueTick;

        Task(int id, Plugin plugin, Runnable runnable, long dueTick) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.dueTick = dueTick;
        }
    }
}
