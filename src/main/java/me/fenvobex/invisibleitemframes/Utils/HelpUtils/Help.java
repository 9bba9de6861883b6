/*
 * Sends or logs the help lines stored as a list at a config path, passing each line through the
 * plugin's placeholder formatting.
 */
package me.fenvobex.invisibleitemframes.Utils.HelpUtils;

import java.util.List;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Help {

    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class);

    public void formatHelpMessages(CommandSender sender, String configPath) {
        List<String> messages = plugin.getConfig().getStringList(configPath);

        for (String message : messages) {
            // Lines go out one message each, in config order; a missing or empty path sends
            // nothing.
            sender.sendMessage(formatHelpLine(sender, message));
        }
    }

    private String formatHelpLine(CommandSender sender, String message) {
        // Players get per-player placeholders through addPlaceholders, while other senders such as
        // the console only get the general formatting.
        if (sender instanceof Player) {
            return plugin.placeholdersUtils.addPlaceholders((Player) sender, message);
        } else {
            return plugin.placeholdersUtils.formatPlaceholders(message);
        }
    }

    /**
     * Overload without a sender writes the same lines to the plugin logger at info level.
     */
    public void formatHelpMessages(String configPath) {
        List<String> messages = plugin.getConfig().getStringList(configPath);

        for (String message : messages) {
            plugin.getLogger().info(plugin.placeholdersUtils.formatPlaceholders(message));
        }
    }
}
