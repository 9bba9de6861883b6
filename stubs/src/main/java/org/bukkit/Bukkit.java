// Stand-in for the Bukkit API's static entry point: hands on to the one running stand-in Server.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    /** A chest-type inventory of the given size, whose views carry the given title. */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, title);
    }
}
