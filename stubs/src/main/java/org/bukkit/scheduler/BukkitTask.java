// Stand-in for the Bukkit API's BukkitTask: a scheduled task, run once or every period ticks.
package org.bukkit.scheduler;

public class BukkitTask {
    final int taskId;
    final Runnable runnable;
    final long period;
    long nextTick;
    boolean cancelled;

    BukkitTask(int taskId, Runnable runnable, long nextTick, long period) {
        this.taskId = taskId;
        this.runnable = runnable;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }

    public void cancel() {
        cancelled = true;
    }
}
