package me.fenvobex.invisibleitemframes.Utils.DataUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Holds one pending item frame location per player, keyed by UUID. Adding again replaces the
 * earlier entry.
 */
public class Data {
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class);

    // Stores an item frame location per player
    public Map<UUID, Location> itemFrameLocations = new HashMap<>();

    // Returns true or false if the player has an item frame stored
    public boolean hasItemFrameLocation(Player p) {
        return itemFrameLocations.containsKey(p.getUniqueId());
    }

    // Adds the player's item frame to the map
    public void addItemFrameLocation(Player p, Location loc) {
        itemFrameLocations.put(p.getUniqueId(), loc);
    }

    // Clears the player from the itemFrameLocation map
    public void removeItemFrameLocation(Player p) {
        // Removing a player with no entry does nothing.
        if (hasItemFrameLocation(p)) {
            itemFrameLocations.remove(p.getUniqueId());
        }
    }

    // Gets the player's stored item frame location
    public Location getItemFrameLocation(Player p) {
        // Returns null when nothing is stored for the player.
        return itemFrameLocations.get(p.getUniqueId());
    }
}
