/*
 * Registers the three listeners with the server's plugin manager: frame right-clicks, clicks in
 * the confirmation GUI, and hits on frames. The plugin owns each of them, so Bukkit drops them
 * when the plugin is disabled.
 */
package me.fenvobex.invisibleitemframes.Events;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

public class EventUtils {
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class); //Initialized the plugin instance

    /**
     * Registers the events in the plugin
     */
    public static void init() {
        plugin.getServer().getPluginManager().registerEvents(new OnRightClickEvent(), plugin);
        plugin.getServer().getPluginManager().registerEvents(new OnInventoryClick(), plugin);
        plugin.getServer().getPluginManager().registerEvents(new OnItemFrameRemoval(), plugin);
    }
}
