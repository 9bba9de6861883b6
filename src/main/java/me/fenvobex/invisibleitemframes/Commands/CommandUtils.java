package me.fenvobex.invisibleitemframes.Commands;

import java.util.Objects;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

import org.bukkit.command.PluginCommand;

/**
 * Binds the executor and tab completer. init throws NullPointerException if "invisframes" is not
 * declared in the plugin descriptor.
 */
public class CommandUtils {
    private static final InvisibleItemFrames plugin = (InvisibleItemFrames) InvisibleItemFrames.getPlugin(InvisibleItemFrames.class); //Initialized the plugin instance

    /**
     * Creates the plugin commands
     */
    public static void init() {
        ((PluginCommand) Objects.requireNonNull(plugin.getCommand("invisframes"))).setExecutor(new InvisFrame()); //Set the main commands executor
        ((PluginCommand) Objects.requireNonNull(plugin.getCommand("invisframes"))).setTabCompleter(new InvisFrameTabHandler());

    }
}
