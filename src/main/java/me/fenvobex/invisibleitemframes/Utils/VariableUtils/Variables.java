/*
 * Exposes the plugin's configuration as fields and accessor methods for the GUI and general
 * options. Instance fields copy their values once, when an instance is constructed. The accessor
 * methods read the captured config on every call and pass display text through
 * plugin.placeholdersUtils.formatPlaceholders. Static option flags are read once, at class
 * initialization.
 */
package me.fenvobex.invisibleitemframes.Utils.VariableUtils;

import java.util.ArrayList;
import java.util.List;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

import org.bukkit.configuration.file.FileConfiguration;

public class Variables {

    private final static InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class);

    /**
     * Must stay above every field initializer that uses config: initializers run in declaration
     * order, so a field placed before this one would see null.
     */
    public FileConfiguration config = plugin.getConfig();

    //general
    public boolean usePAPI = config.getBoolean("PAPI Hook");
    /**
     * Raw values, left unformatted; getString yields null when a key is absent.
     */
    public String prefix = config.getString("Placeholders.Prefix");
    public String error = config.getString("Placeholders.Error");
    public String success = config.getString("Placeholders.Success");
    public String pluginName = config.getString("Placeholders.Plugin Name");

    //gui
    public String guiTitle = config.getString("GUI.Title");
    /**
     * getInt gives 0 for a missing key, and the slot fields behave the same way.
     */
    public int guiSize = config.getInt("GUI.Rows");
    public boolean sendOpenMessages = config.getBoolean("GUI.Send Opening Messages");
    public String openMessages() {
        // A missing key falls back to a built-in line, which is formatted exactly like a
        // configured value.
        String openMessages = config.getString("GUI.Opening Messages");
        if (openMessages == null) {
            openMessages = "%prefix% &7Opening GUI";
            return plugin.placeholdersUtils.formatPlaceholders(openMessages);
        } else {
            return plugin.placeholdersUtils.formatPlaceholders(openMessages);
        }
    }

    //items
    //accept
    public String acceptName() {
        // Same fallback pattern: a null name is replaced by a built-in name before formatting.
        String name = config.getString("GUI.Items.Accept.Name");
        if (name == null) {
            name = "&7&lMiner";
            return plugin.placeholdersUtils.formatPlaceholders(name);
        } else {
            return plugin.placeholdersUtils.formatPlaceholders(name);
        }
    }

    public String acceptMaterial() {
        // Material text is returned as stored, with no placeholder formatting; only a missing key
        // is replaced by the fallback literal.
        String material = config.getString("GUI.Items.Accept.Material");
        if (material == null) {
            material = "Miner";
            return material;
        } else {
            return material;
        }
    }
    public List<String> acceptLore() {
        // A missing key gives an empty list, so the result is then empty; each line is formatted
        // into a new list, and the config's list is left unchanged.
        List<String> lore = config.getStringList("GUI.Items.Accept.Lore");
        List<String> modifiedLore = new ArrayList<>();

        for (String line : lore) {
            modifiedLore.add(plugin.placeholdersUtils.formatPlaceholders(line));
        }
        return modifiedLore;
    }

    public int acceptSlot = config.getInt("GUI.Items.Accept.Slot");

    //deny
    public String denyName() {
        // The deny item mirrors the accept item but reads the GUI.Items.Deny keys.
        String name = config.getString("GUI.Items.Deny.Name");
        if (name == null) {
            name = "&7&lMiner";
            return plugin.placeholdersUtils.formatPlaceholders(name);
        } else {
            return plugin.placeholdersUtils.formatPlaceholders(name);
        }
    }

    public String denyMaterial() {
        String material = config.getString("GUI.Items.Deny.Material");
        if (material == null) {
            material = "Miner";
            return material;
        } else {
            return material;
        }
    }
    public List<String> denyLore() {
        List<String> lore = config.getStringList("GUI.Items.Deny.Lore");
        List<String> modifiedLore = new ArrayList<>();

        for (String line : lore) {
            modifiedLore.add(plugin.placeholdersUtils.formatPlaceholders(line));
        }
        return modifiedLore;
    }

    public int denySlot = config.getInt("GUI.Items.Deny.Slot");


    //placeholder
    public String placeholderName() {
        String name = config.getString("GUI.Items.Placeholder.Name");
        if (name == null) {
            name = "&7&lMiner";
            return plugin.placeholdersUtils.formatPlaceholders(name);
        } else {
            return plugin.placeholdersUtils.formatPlaceholders(name);
        }
    }

    public String placeholderMaterial() {
        String material = config.getString("GUI.Items.Placeholder.Material");
        if (material == null) {
            material = "Miner";
            return material;
        } else {
            return material;
        }
    }
    public List<String> placeholderLore() {
        List<String> lore = config.getStringList("GUI.Items.Placeholder.Lore");
        List<String> modifiedLore = new ArrayList<>();

        for (String line : lore) {
            modifiedLore.add(plugin.placeholdersUtils.formatPlaceholders(line));
        }
        return modifiedLore;
    }

    //options
    public static boolean showParticles = plugin.getConfig().getBoolean("Use Particles", true);
    public static boolean playSound = plugin.getConfig().getBoolean("Use Sounds", true);
    public static boolean useGUI = plugin.getConfig().getBoolean("Use GUI", true);


}
