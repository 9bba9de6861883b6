package me.fenvobex.invisibleitemframes.Commands;

import java.util.Objects;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

/**
 * Binds the executor and tab completer. init throws NullPointerException if "invisframes" is not
 * declared in the plugin descriptor.
 */
public class CommandUtils {
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class); //Initialized the plugin instance

    /**
     * Creates the plugin commands
     */
    public static void init() {
        Objects.requireNonNull(plugin.getCommand("invisframes")).setExecutor(new InvisFrame()); //Set the main commands executor
        Objects.requireNonNull(plugin.getCommand("invisframes")).setTabCompleter(new InvisFrameTabHandler());

    }
}
