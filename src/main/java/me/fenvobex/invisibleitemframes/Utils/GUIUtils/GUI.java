/*
 * Builds a confirmation chest GUI whose size, title and three kinds of items (accept, deny and
 * filler) all come from the plugin config. The constructor makes a first inventory, but
 * openInventory calls initializeItems before showing it, which rereads the config and replaces the
 * inventory, so each opening reflects the current settings. Accept and deny go into their
 * configured slots, and every slot left empty is then filled with the filler item.
 */
package me.fenvobex.invisibleitemframes.Utils.GUIUtils;

import java.util.Objects;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {

    /**
     * Plugin instance looked up once when the class loads; every config read and placeholder
     * formatting in this class goes through it.
     */
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class);

    private Inventory inv;
    /**
     * Row count from config times nine slots per row, so the default of 3 rows gives 27 slots.
     */
    private int guiSize = (plugin.getConfig().getInt("GUI.Rows", 3)) * 9;

    private String title = plugin.getConfig().getString("GUI.Title", "Make Item Frame Invisible?");

    public GUI() {
        assert title != null;
        // The holder is null, so the inventory is not tied to any block or entity.
        inv = Bukkit.createInventory(null, guiSize, plugin.placeholdersUtils.formatPlaceholders(title ));
    }

    public void openInventory(Player p) {
        // Rebuilding right before opening means the player gets a fresh inventory, not one left
        // over from an earlier opening.
        initializeItems();
        p.openInventory(inv);
    }

    public void initializeItems() {

        guiSize = (plugin.getConfig().getInt("GUI.Rows", 3)) * 9;

        title = plugin.getConfig().getString("GUI.Title", "Make Item Frame Invisible?");

        assert title != null;

        inv = Bukkit.createInventory(null, guiSize, plugin.placeholdersUtils.formatPlaceholders(title));

        // Accept and deny are placed before the fill loop, which only touches empty slots, so they
        // stay in place; with the defaults they sit at slots 11 and 15 of 27.
        inv.setItem(plugin.getConfig().getInt("GUI.Items.Accept.Slot", 11), accept());
        inv.setItem(plugin.getConfig().getInt("GUI.Items.Deny.Slot", 15), deny());

        // getItem returns null for an empty slot, so only the gaps receive the filler.
        for (int i = 0; i < guiSize; i++) {
            if (inv.getItem(i) == null) {
                inv.setItem(i, placeholder());
            }
        }
    }

    public Material acceptMat() {
        // The configured name is looked up as a Material constant by its exact name.
        return Material.getMaterial(Objects.requireNonNull(plugin.getConfig().getString("GUI.Items.Accept.Material", "LIME_STAINED_GLASS_PANE")));
    }

    public ItemStack accept() {
        ItemStack accept = new ItemStack(acceptMat());
        ItemMeta meta = accept.getItemMeta();

        // Some materials, such as air, have no item meta; the item is then returned without a
        // custom name or lore.
        if (meta == null) {
            return accept;
        }

        meta.setDisplayName(plugin.placeholdersUtils.formatPlaceholders(Objects.requireNonNull(plugin.getConfig().getString("GUI.Items.Accept.Name", "&aAccept"))));

        // A missing lore path gives an empty list from getStringList, so the item simply has no
        // lore lines.
        meta.setLore(plugin.placeholdersUtils.formatList(plugin.getConfig().getStringList("GUI.Items.Accept.Lore")));

        accept.setItemMeta(meta);
        return accept;
    }

    public Material denyMat() {
        return Material.getMaterial(Objects.requireNonNull(plugin.getConfig().getString("GUI.Items.Deny.Material", "RED_STAINED_GLASS_PANE")));
    }

    public ItemStack deny() {
        ItemStack deny = new ItemStack(denyMat());
        ItemMeta meta = deny.getItemMeta();

        if (meta == null) {
            return deny;
        }

        meta.setDisplayName(plugin.placeholdersUtils.formatPlaceholders(Objects.requireNonNull(plugin.getConfig().getString("GUI.Items.Deny.Name", "&cDeny"))));

        meta.setLore(plugin.placeholdersUtils.formatList(plugin.getConfig().getStringList("GUI.Items.Deny.Lore")));

        deny.setItemMeta(meta);
        return deny;
    }

    public Material placeholderMat() {
        return Material.getMaterial(Objects.requireNonNull(plugin.getConfig().getString("GUI.Items.Placeholder.Material", "GRAY_STAINED_GLASS_PANE")));
    }

    public ItemStack placeholder() {
        ItemStack placeholder = new ItemStack(placeholderMat());
        ItemMeta meta = placeholder.getItemMeta();

        if (meta == null) {
            return placeholder;
        }

        meta.setDisplayName(plugin.placeholdersUtils.formatPlaceholders(Objects.requireNonNull(plugin.getConfig().getString("GUI.Items.Placeholder.Name", "&7"))));

        meta.setLore(plugin.placeholdersUtils.formatList(plugin.getConfig().getStringList("GUI.Items.Placeholder.Lore")));

        placeholder.setItemMeta(meta);
        return placeholder;
    }


}
