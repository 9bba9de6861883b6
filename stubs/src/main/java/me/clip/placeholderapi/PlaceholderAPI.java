// Stand-in for PlaceholderAPI's entry point: fills in the player placeholders it knows.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    /** Fills %player_name% from the player; with no player the text is returned as it is. */
    public static String setPlaceholders(Player player, String text) {
        return player == null ? text : text.replace("%player_name%", player.getName());
    }
}
