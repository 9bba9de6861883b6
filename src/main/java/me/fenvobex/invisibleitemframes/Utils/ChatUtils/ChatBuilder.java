/*
 * Builds the plugin's chat message strings. Each getter reads one text from the config under
 * "Messages.System Messages", falls back to built-in text when the key is missing, and returns it
 * after placeholder formatting through the plugin's placeholder utility. Help output is handed
 * over to the plugin's help utility.
 */
package me.fenvobex.invisibleitemframes.Utils.ChatUtils;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatBuilder {
    /**
     * The plugin instance is looked up once, when the class is first loaded, and every ChatBuilder
     * shares it.
     */
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class);

    // Sends all Help Messages from the config
    public void sendHelpMessages(CommandSender sender, String path) {
        plugin.helpUtils.formatHelpMessages(sender, path);
    }

    /**
     * For callers with no sender, such as the console; it calls the help formatter's overload that
     * takes only the path.
     */
    public void sendHelpMessagesConsole(String path) {
        plugin.helpUtils.formatHelpMessages(path);
    }

    public String reloaded(CommandSender sender) {
        String message = plugin.getConfig().getString("Messages.System Messages.Success.Reloaded");
        if (message == null) {
            message = "%success% %pluginname%'s &7config has successfully reloaded!";
            // The built-in text only gets the local placeholders, so no PlaceholderAPI or %player%
            // replacement happens on this path.
            return plugin.placeholdersUtils.formatPlaceholders(message);
        }
        // Non-player senders (e.g. the console) get no player placeholders
        return plugin.placeholdersUtils.addPlaceholders(sender instanceof Player ? (Player) sender : null, message);
    }

    public String changedItemFrame(CommandSender sender) {
        String message = plugin.getConfig().getString("Messages.System Messages.Success.Changed Item Frame");
        if (message == null) {
            message = "%success% &7Turned item frame invisible.";
            return plugin.placeholdersUtils.formatPlaceholders(message);
        }
        // Callers must pass a Player here; unlike reloaded, the cast is unconditional.
        return plugin.placeholdersUtils.addPlaceholders((Player) sender, message);
    }

    public String cancelledItemFrame(CommandSender sender) {
        String message = plugin.getConfig().getString("Messages.System Messages.Success.Cancel Item Frame Change");
        if (message == null) {
            message = "%success% &7Canceled item frame change.";
            return plugin.placeholdersUtils.formatPlaceholders(message);
        }
        return plugin.placeholdersUtils.addPlaceholders((Player) sender, message);
    }

    /**
     * Both branches only replace the local placeholders, so this text never carries
     * player-specific values.
     */
    public String noPermissions() {
        String message = plugin.getConfig().getString("Messages.System Messages.Error.No Permissions");
        if (message == null) {
            message = "%error% &7You don't have permission to run this command!";
            return plugin.placeholdersUtils.formatPlaceholders(message);
        }
        return plugin.placeholdersUtils.formatPlaceholders(message);
    }

    /**
     * Unlike the other getters, this one has no built-in fallback text.
     */
    public String invalidMat() {
        String message = plugin.getConfig().getString("System Messages.Error.Invalid Material");
        assert message != null;
        return plugin.placeholdersUtils.formatPlaceholders(message);
    }

    /**
     * Both hook messages skip player placeholders, since they are produced without any player.
     */
    public String papiHookSuccess() {
        String message = plugin.getConfig().getString("Messages.System Messages.Success.PAPI Hook");
        if (message == null) {
            message = "&aFound PlaceholderAPI, hooking into it.";
            return plugin.placeholdersUtils.formatPlaceholders(message);
        }
        return plugin.placeholdersUtils.formatPlaceholders(message);
    }

    public String papiHookFailed() {
        String message = plugin.getConfig().getString("Messages.System Messages.Error.PAPI Hook");
        if (message == null) {
            message = "&aCouldn't find PlaceholderAPI, all placeholders from PAPI won't work.";
            return plugin.placeholdersUtils.formatPlaceholders(message);
        }
        return plugin.placeholdersUtils.formatPlaceholders(message);
    }
}
