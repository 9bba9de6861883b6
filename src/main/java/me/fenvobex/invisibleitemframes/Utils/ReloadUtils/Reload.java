/*
 * Reloads the configuration from disk, writes the default config file only if none exists yet,
 * then sends the reload message to the command sender or to the server log.
 */
package me.fenvobex.invisibleitemframes.Utils.ReloadUtils;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

import org.bukkit.command.CommandSender;

public class Reload {

    private final static InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class);

    public void reloadPlugin(CommandSender sender) {
        //config
        plugin.reloadConfig();
        plugin.saveDefaultConfig();

        sender.sendMessage(plugin.chatBuilder.reloaded(sender));
    }

    public void reloadPluginConsole() {
        plugin.reloadConfig();
        plugin.saveDefaultConfig();

        plugin.getLogger().info(plugin.chatBuilder.reloaded(null));
    }

}
