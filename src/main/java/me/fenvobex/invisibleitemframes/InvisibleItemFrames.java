/*
 * Main plugin class that wires the rest together. On enable it writes the default config, creates
 * the helper objects that listeners and commands reach through its public fields, reads the
 * PlaceholderAPI hook setting, and then registers listeners and the command. The helpers must
 * exist before registration because every listener and the executor use them through this
 * instance. It also provides the reload paths the command calls for players and for the console.
 */
package me.fenvobex.invisibleitemframes;

import com.sk89q.worldguard.protection.flags.StateFlag;

import me.fenvobex.invisibleitemframes.Commands.CommandUtils;
import me.fenvobex.invisibleitemframes.Events.EventUtils;
import me.fenvobex.invisibleitemframes.Utils.ChatUtils.ChatBuilder;
import me.fenvobex.invisibleitemframes.Utils.ChatUtils.Placeholders;
import me.fenvobex.invisibleitemframes.Utils.ColorUtils.Colors;
import me.fenvobex.invisibleitemframes.Utils.ColorUtils.Versions;
import me.fenvobex.invisibleitemframes.Utils.DataUtils.Data;
import me.fenvobex.invisibleitemframes.Utils.GUIUtils.GUI;
import me.fenvobex.invisibleitemframes.Utils.HelpUtils.Help;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class InvisibleItemFrames extends JavaPlugin {
	/**
	 * Set in instanceClasses, so it is null until onEnable runs.
	 */
	public static InvisibleItemFrames getInstance; //Initialize instance of main class
	public Versions versionUtils; //Initialize Versions class
	public Colors colorsUtils; //Initialize Colors class
	public Placeholders placeholdersUtils; //Initialize Placeholders class
	public Help helpUtils; //Initialize help class
	public ChatBuilder chatBuilder; //Initialize ChatBuilder class
	public GUI gui; //Initialize GUI class
	public Data data; //Initialize Data class
	/**
	 * Overwritten from the PAPI Hook key in checkSoftDependentPlugins, where it reads false when
	 * the key is absent and has no default.
	 */
	public boolean usePAPI = false;

	public static StateFlag Invisible_Item_Frame_Flag;
	public boolean useWorldGuard = false;

	@Override
	public void onEnable() {
		// Writes config.yml only when it is missing, so it exists before anything in runOnEnable
		// reads the configuration.
		saveDefaultConfig();
		runOnEnable();
	}

	private void runOnEnable() {
		// Must run before the three calls below, because they use placeholdersUtils, chatBuilder
		// and the other fields it fills.
		instanceClasses();
		checkSoftDependentPlugins();
		EventUtils.init();
		CommandUtils.init();
	}

	private void instanceClasses() {
		//Instance Classes
		getInstance = this;
		versionUtils = new Versions();
		colorsUtils = new Colors();
		placeholdersUtils = new Placeholders();
		helpUtils = new Help();
		chatBuilder = new ChatBuilder();
		gui = new GUI();
		data = new Data();
	}

	private void checkSoftDependentPlugins() {
		//HOOK INTO DEPENDENCIES IF APPLICABLE CODE -------------------------
		usePAPI = getConfig().getBoolean("PAPI Hook");
		// Checks whether the placeholder library is present, with the result reported only in the
		// log.
		if(usePAPI) {
			if(placeholdersUtils.hasPAPI()) {
				getLogger().info(chatBuilder.papiHookSuccess());
			} else {
				getLogger().info(chatBuilder.papiHookFailed());
			}
		}
	}

	public void reloadPlugin(CommandSender sender) {
		// Re-reads config.yml, then writes the default file only if it was deleted. The helper
		// objects are kept.
		this.reloadConfig();
		this.saveDefaultConfig();
		sender.sendMessage(chatBuilder.reloaded(sender));
	}

	public void reloadPluginConsole() {
		this.reloadConfig();
		this.saveDefaultConfig();
		// Unlike the player path, this replaces every helper object, Data included, so anything
		// held in the old instances is discarded.
		instanceClasses();
		// Null stands in for the sender because the message goes to the server log, not to a
		// player.
		getLogger().info(chatBuilder.reloaded(null));
	}
}
