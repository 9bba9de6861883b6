/*
 * Completes the confirmation step that starts when a player right-clicks a visible frame. A click
 * in the GUI, matched by its title, is always cancelled. The accept slot uses the frame location
 * stored for that player to find the frame, hides it, may damage the held custom item, and closes
 * the menu. The deny slot drops the stored location and closes the menu.
 */
package me.fenvobex.invisibleitemframes.Events;

import java.util.Collection;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;
import me.fenvobex.invisibleitemframes.Utils.Durability.Durability;
import me.fenvobex.invisibleitemframes.Utils.Particles.Particles;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class OnInventoryClick implements Listener {
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class); //Initialized the plugin instance

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Null when the click lands outside every inventory of the view, for example outside the
        // window.
        if(e.getClickedInventory() == null) {
            return;
        }
        if(e.getView().getTopInventory().getType() != InventoryType.CHEST) {
            return;
        }
        // The GUI is recognised by its formatted title alone, ignoring case, so any chest view
        // with the same title is handled here too.
        if(!e.getView().getTitle().equalsIgnoreCase(plugin.placeholdersUtils.formatPlaceholders(plugin.getConfig().getString("GUI.Title", "Make Item Frame Invisible?")))) {
            return;
        }
        // Cancelled before the slot checks, so no item can be taken from the GUI or moved into it
        // through any slot, the player's own included. Raw slots keep those apart from the GUI's.
        e.setCancelled(true);
        if(e.getWhoClicked() instanceof Player p) {
            // Default accept slot 11. Raw slots count the top inventory first, so this can only
            // match a GUI slot as long as the value is below the chest's size.
            if(e.getRawSlot() == plugin.getConfig().getInt("GUI.Items.Accept.Slot", 11)) {
                // The location is stored when createInvisibleFrame opens the GUI. Without it the
                // click does nothing beyond the cancel.
                if(!plugin.data.hasItemFrameLocation(p)) {
                    return;
                }
                Location loc = plugin.data.getItemFrameLocation(p);
                // The search box extends 0.1 block each way from the stored location, so a frame
                // that has moved since the GUI opened is not found. The first frame-type entity in
                // the box wins.
                Collection<Entity> entities = p.getWorld().getNearbyEntities(loc, 0.1, 0.1, 0.1);
                if(entities.isEmpty()) {
                    return;
                }
                ItemFrame itemFrame = null;
                for(Entity ent : entities) {
                    // Glow frames are matched by the type's name, so the code never refers to that
                    // enum constant directly.
                    if(ent.getType() == EntityType.ITEM_FRAME || ent.getType().toString().equalsIgnoreCase("GLOW_ITEM_FRAME")) {
                        itemFrame = (ItemFrame) ent;
                        break;
                    }
                }
                if(itemFrame == null) {
                    return;
                }

                itemFrame.setVisible(false);
                Particles.createParticle(itemFrame.getLocation(), 0.1);
                //Start Custom Item Code
                if(plugin.getConfig().getBoolean("Custom Items.Use Custom Items", true)) {
                    // Creative players never lose durability here, and items whose meta is null or
                    // not Damageable are skipped.
                    if(p.getGameMode() != GameMode.CREATIVE ) {
                        ItemStack mainHand = p.getInventory().getItemInMainHand();
                        ItemMeta mainHandMeta = mainHand.getItemMeta();
                        if(mainHandMeta != null) {
                            if (mainHandMeta instanceof Damageable && plugin.getConfig().getBoolean("Custom Items.Durability.Enabled", true)) {
                                // Adds the configured damage (default 1) to the main-hand item,
                                // with the Unbreaking roll when that is set.
                                Durability.damageItem(p, mainHand, plugin.getConfig().getInt("Durability Amount", 1), plugin.getConfig().getBoolean("Custom Items.Durability.Check for Unbreaking", true), true);
                            }
                        }
                    }
                }
                //End Custom Item Code
                p.closeInventory();
                p.sendMessage(plugin.chatBuilder.changedItemFrame(p));
            }
            // Default deny slot 15. Dropping the stored location keeps a later accept from acting
            // on this frame.
            if(e.getRawSlot() == plugin.getConfig().getInt("GUI.Items.Deny.Slot", 15)) {
                if(plugin.data.hasItemFrameLocation(p)) { plugin.data.removeItemFrameLocation(p); }
                p.sendMessage(plugin.chatBuilder.cancelledItemFrame(p));
                p.closeInventory();
            }
            // Resends the inventory so the client does not keep showing an item the cancelled
            // click seemed to move.
            p.updateInventory();
            e.setCancelled(true);
        }
    }
}
