/*
 * Handles the invisframes command. A sender who passes the permission check and gives exactly one
 * argument, help or reload, gets that action; anything else shows the main help. Players use the
 * sender-aware ChatBuilder and reload methods, and any other sender uses the console variants.
 */
package me.fenvobex.invisibleitemframes.Commands;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class InvisFrame implements CommandExecutor {
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class); //Initialized the plugin instance

    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command cmd, @NotNull String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("invisframes")) {
            // Operators pass without invisframes.help, and this one node gates every subcommand,
            // reload included.
            if(!sender.hasPermission("invisframes.help") && !sender.isOp()) {
                sender.sendMessage(plugin.chatBuilder.noPermissions());
                return true;
            }
        }
        if(args.length == 1) {
            if(sender instanceof Player) {
                if(args[0].equalsIgnoreCase("help")) {
                    plugin.chatBuilder.sendHelpMessages(sender, "Messages.Help.Main");
                    return true;
                }
                if(args[0].equalsIgnoreCase("reload")) {
                    plugin.reloadPlugin(sender);
                    return true;
                }
                // Returning false makes Bukkit show the usage text from plugin.yml for a player's
                // unknown argument, while the console falls through to the help text.
                return false;
            } else {
                if(args[0].equalsIgnoreCase("help")) {
                    plugin.chatBuilder.sendHelpMessagesConsole("Messages.Help.Main");
                    return true;
                }
                if(args[0].equalsIgnoreCase("reload")) {
                    plugin.reloadPluginConsole();
                    return true;
                }
            }
        }

        // Reached with no arguments, more than one, or an unknown argument from a non-player.
        if(sender instanceof Player) {
            plugin.chatBuilder.sendHelpMessages(sender, "Messages.Help.Main");
        } else {
            plugin.chatBuilder.sendHelpMessagesConsole("Messages.Help.Main");
        }
        return true;
    }
}
