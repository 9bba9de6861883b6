package me.fenvobex.invisibleitemframes.Utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

// All Placeholders this plugin uses
public class Placeholders {
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class);

    // Checks if the server has PlaceholderAPI
    public boolean hasPAPI() {
        // Sets usePAPI to the result, so PlaceholderAPI is never called when it is missing.
        if (plugin.getServer().getPluginManager().getPlugin("PlaceholderAPI") == null) {
            plugin.usePAPI = false;
            return false;
        }
        plugin.usePAPI = true;
        return true;
    }

    // Returns the string with PlaceholderAPI placeholders added
    public String addPlaceholders(Player p, String str) {
        // PlaceholderAPI runs first, so %player% and the local placeholders in its output are
        // still replaced below. The player may be null here, as reloaded() passes for the console.
        if (plugin.usePAPI) {
            str = PlaceholderAPI.setPlaceholders(p, str);
        }
        // With no player, %player% is left in the text as is.
        if (p != null) {
            str = str.replace("%player%", p.getName());
        }
        return formatPlaceholders(str);
    }

    // Formats and adds all the local placeholders in a string
    // Returns the sent string but with all the placeholders added
    public String formatPlaceholders(String msg) {
        // The replacements are case-sensitive, so each accepted spelling is listed. A missing
        // config key falls back to its default. Colour codes are translated last, so replaced
        // values get coloured too. For example, "%success% done" becomes "&aSuccess &8| done"
        // before colouring.
        return plugin.colorsUtils.chatColor(msg
                .replace("%prefix%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Prefix", "&aExampleStudio &8|")))
                .replace("%error%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Error", "&cError &8|")))
                .replace("%success%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Success", "&aSuccess &8|")))
                .replace("%pluginname%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Plugin Name", "&bInvisFrames")))
                .replace("%Prefix%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Prefix", "&aExampleStudio &8|")))
                .replace("%Error%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Error", "&cError &8|")))
                .replace("%Success%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Success", "&aSuccess &8|")))
                .replace("%Pluginname%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Plugin Name", "&bInvisFrames")))
                .replace("%PluginName%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Plugin Name", "&bInvisFrames")))
                .replace("%pluginName%", Objects.requireNonNull(plugin.getConfig().getString("Placeholders.Plugin Name", "&bInvisFrames")))
        );
    }

    // Formats all strings in a list with formatPlaceholders()
    // Returns all the strings in the list with the placeholders
    public List<String> formatList(List<String> list) {
        // Builds a new list and leaves the input list unchanged.
        List<String> newList = new ArrayList<>();
        for (String str : list) {
            newList.add(plugin.placeholdersUtils.formatPlaceholders(str));
        }
        return newList;
    }
}
