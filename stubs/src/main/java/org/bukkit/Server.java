// Stand-in for a Bukkit server, the plugin's host: it loads a plugin from its plugin.yml, hands it its
// data folder, logger and commands, enables it, runs typed command lines and tab completion, keeps
// the console log, and ticks the scheduler.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Logger consoleLogger = logger("Server");
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            consoleLogger.info(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Loads and enables the plugin in a jar or class folder, as its plugin.yml describes it. */
    public JavaPlugin loadPlugin(File jarOrFolder) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, getClass().getClassLoader());
        URL descriptor = loader.findResource("plugin.yml");
        if (descriptor == null) {
            throw new IOException("No plugin.yml in " + jarOrFolder);
        }
        try (InputStream in = descriptor.openStream()) {
            return loadPlugin(new Yaml().load(in), loader);
        }
    }

    /** Loads and enables a plugin from what a plugin.yml holds: name, main, and commands with usage. */
    public JavaPlugin loadPlugin(Map<String, Object> description, ClassLoader loader) throws ReflectiveOperationException {
        String name = (String) description.get("name");
        Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        declared.forEach((command, properties) -> {
            Object usage = properties instanceof Map<?, ?> map ? map.get("usage") : null;
            commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString(), usage == null ? "" : usage.toString()));
        });
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), logger(name));
        pluginManager.addPlugin(plugin);
        consoleLogger.info("Enabling " + name + " " + description.getOrDefault("version", ""));
        plugin.onEnable();
        return plugin;
    }

    private Logger logger(String name) {
        Logger logger = Logger.getLogger(name);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String line = "[" + record.getLevel() + "] [" + name + "] " + record.getMessage();
                log.add(line);
                System.out.println(line);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    /** Every console log line so far, oldest first. */
    public List<String> getLog() {
        return log;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Runs a typed command line, without its slash. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        return getPluginCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The completions for a partly typed command line; the last word may be empty. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        return getPluginCommand(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }
}
