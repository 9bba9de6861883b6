// Stand-in for the Bukkit API's BukkitScheduler: tasks run as the stand-in server ticks, in the order
// they were scheduled, until they are cancelled or, for one-off tasks, have run.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period).getTaskId();
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    private BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(++lastId, runnable, currentTick + delay, period);
        tasks.add(task);
        return task;
    }

    public void cancelTask(int taskId) {
        tasks.stream().filter(task -> task.taskId == taskId).forEach(BukkitTask::cancel);
    }

    /** One server tick: runs each task that is due. */
    public void tick() {
        for (BukkitTask task : List.copyOf(tasks)) {
            if (!task.cancelled && task.nextTick <= currentTick) {
                task.runnable.run();
                task.nextTick += task.period;
                task.cancelled |= task.period <= 0;
            }
        }
        tasks.removeIf(task -> task.cancelled);
        currentTick++;
    }
}
