// Stand-in for the Bukkit API's Event; the events the plugin handles are all cancellable, so the flag
// lives here and keeps whatever the listeners set.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
