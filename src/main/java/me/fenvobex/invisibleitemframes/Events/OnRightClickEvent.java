/*
 * Drives right-clicks on frames that hold an item. Tests run in order: custom-item requirement,
 * opening the inventory of the block behind an invisible frame, turning an invisible frame
 * visible, then starting the hide step for a visible frame. Hiding is done either at once or
 * through the GUI. With the GUI, the frame location is stored per player in plugin.data for
 * OnInventoryClick. The event is cancelled only when the plugin acted, so other clicks keep their
 * vanilla effect.
 */
package me.fenvobex.invisibleitemframes.Events;

import java.util.Objects;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;
import me.fenvobex.invisibleitemframes.Utils.Durability.Durability;
import me.fenvobex.invisibleitemframes.Utils.ItemFrames.ItemFrames;
import me.fenvobex.invisibleitemframes.Utils.Particles.Particles;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class OnRightClickEvent implements Listener {
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class); //Initialized the plugin instance

    /**
     * HIGH priority runs after lower-priority listeners, so their cancellations are seen by the
     * check below.
     */
    @EventHandler(priority = EventPriority.HIGH)
    private void onRightClickEntity(PlayerInteractEntityEvent e) {
        /*
        * INTERACT EVENT CODE
        * */
        if(e.isCancelled()) {
            return;
        }
        if(e.getRightClicked().getType() != EntityType.ITEM_FRAME && !e.getRightClicked().getType().toString().equalsIgnoreCase("GLOW_ITEM_FRAME")) {
            return;
        }
        ItemFrame itemFrame = (ItemFrame) e.getRightClicked();
        // Empty frames are skipped, so placing the first item into a frame stays vanilla
        // behaviour.
        if(itemFrame.getItem().getType() == Material.AIR) {
            return;
        }

        //Check for valid item
        if(plugin.getConfig().getBoolean("Custom Items.Use Custom Items", true)) {
            boolean hasValidItem = false;
            for (String itemName : plugin.getConfig().getStringList("Custom Items.Items")) {
                // Config names are normalised before comparison, for example " iron ingot" becomes
                // "IRON_INGOT" and matches a held IRON_INGOT.
                String itemType = itemName.toUpperCase().trim().replace(" ", "_");
                if (itemType.equalsIgnoreCase(String.valueOf(e.getPlayer().getInventory().getItemInMainHand().getType()))) {
                    hasValidItem = true;
                }
            }
            // Without Force Custom Item an unlisted item still goes on, so it can reveal or pass
            // through invisible frames. createInvisibleFrame still requires a listed item to hide
            // one.
            if (plugin.getConfig().getBoolean("Custom Items.Force Custom Item", false) && !hasValidItem) {
                return;
            }
        }

        //Pass through block
        Inventory blockInv = ItemFrames.getAttachedBlocksInventory(itemFrame);
        if(!itemFrame.isVisible()) {
            if (plugin.getConfig().getBoolean("Allow Block Pass Through", true)) {
                if (blockInv != null) {
                    // Pass-through comes before revealing, so an invisible frame on a container
                    // opens the container. It cannot be revealed by right-clicking and can only be
                    // revealed by hitting it.
                    e.setCancelled(true);
                    e.getPlayer().openInventory(blockInv);
                    return;
                }
            }
        }

        //Invisible ItemFrame to Visible
        if(!itemFrame.isVisible()) {
            if(plugin.getConfig().getBoolean("Enable Sneaking.When Invisible", true)) {
                // Leaving without cancelling lets vanilla rotate the frame's item as usual.
                if(!e.getPlayer().isSneaking()) { return; }
                // Clears any pending GUI location for this player so a stale accept cannot act
                // later.
                plugin.data.removeItemFrameLocation(e.getPlayer());
                itemFrame.setVisible(true);
                e.setCancelled(true);
                // Damage is charged only when Force Custom Item and durability drain are on, and
                // never in creative.
                if(plugin.getConfig().getBoolean("Custom Items.Force Custom Item", false)) {
                    if(e.getPlayer().getGameMode() != GameMode.CREATIVE ) {
                        ItemStack mainHand = e.getPlayer().getInventory().getItemInMainHand();
                        ItemMeta mainHandMeta = mainHand.getItemMeta();
                        if(mainHandMeta != null) {
                            if (mainHandMeta instanceof Damageable && plugin.getConfig().getBoolean("Custom Items.Durability.Enabled", true)) {
                                Durability.damageItem(e.getPlayer(), mainHand, plugin.getConfig().getInt("Durability Amount", 1), plugin.getConfig().getBoolean("Custom Items.Durability.Check for Unbreaking", true), true);
                            }
                        }
                    }
                }
                Particles.createParticle(itemFrame.getLocation(), 0.1);
                return;
            }
            // Reached when sneaking is not required for invisible frames, so any right-click
            // reveals the frame.
            plugin.data.removeItemFrameLocation(e.getPlayer());
            itemFrame.setVisible(true);
            e.setCancelled(true);
            // This path drains Durability Drain. The sneaking path drains Durability Amount.
            if(plugin.getConfig().getBoolean("Custom Items.Force Custom Item", false)) {
                if(plugin.getConfig().getBoolean("Custom Items.Durability.Enabled", true)) {
                    // Unlike the sneaking path, this one does not skip creative players or check
                    // the item's meta before damaging.
                    Durability.damageItem(e.getPlayer(), e.getPlayer().getInventory().getItemInMainHand(),
                            plugin.getConfig().getInt("Custom Items.Durability.Durability Drain", 1),
                            plugin.getConfig().getBoolean("Custom Items.Durability.Check for Unbreaking", true),
                            false);
                }
            }
            Particles.createParticle(itemFrame.getLocation(), 0.1);
            return;
        }

        //Visible itemFrame to Invisible
        if(plugin.getConfig().getBoolean("Enable Sneaking.When Visible", true)) {
            // isSneaking is tested first, so a non-sneaking player never gets
            // createInvisibleFrame's messages or GUI and the click stays vanilla.
            if(e.getPlayer().isSneaking() && createInvisibleFrame(e.getPlayer(), itemFrame, e.getRightClicked().getLocation())) {
                e.setCancelled(true);
            }
            return;
        }
        // With sneaking not required for visible frames, every qualifying right-click tries to
        // hide the frame.
        if(createInvisibleFrame(e.getPlayer(), itemFrame, e.getRightClicked().getLocation())) {
            e.setCancelled(true);
        }
    }

    /**
     * Create the invisible frame, open the GUI if enabled
     * @param p player who interacted
     * @param itemFrame ItemFrame entity interacted
     * @param clickedLocation location of the interacted entity
     * @return true if the frame was made invisible, or the GUI opened properly
     */
    private boolean createInvisibleFrame(Player p, ItemFrame itemFrame, Location clickedLocation) {
        // When custom items are on, a listed item in the main hand is needed here even if Force
        // Custom Item is off. Returning false leaves the event uncancelled.
        if(plugin.getConfig().getBoolean("Custom Items.Use Custom Items", true)) {
            ItemStack mainHand = p.getInventory().getItemInMainHand();
            boolean hasValidItem = false;
            for (String itemName : plugin.getConfig().getStringList("Custom Items.Items")) {
                String itemType = itemName.toUpperCase().trim().replace(" ", "_");
                if (itemType.equalsIgnoreCase(String.valueOf(mainHand.getType()))) {
                    hasValidItem = true;
                }
            }
            if(!hasValidItem) {
                return false;
            }
        }

        // Operators pass without invisframes.create. Others get a message and the click is not
        // cancelled.
        if(!p.hasPermission("invisframes.create") && !p.isOp()) {
            p.sendMessage(plugin.chatBuilder.noPermissions());
            return false;
        }
        // With the GUI off the frame is hidden at once and no location is stored.
        if(!plugin.getConfig().getBoolean("Use GUI", true)) {
            Particles.createParticle(itemFrame.getLocation(), 0.1);
            itemFrame.setVisible(false);
            return true;
        }
        if(plugin.getConfig().getBoolean("GUI.Send Opening Messages", true)) {
            p.sendMessage(plugin.placeholdersUtils.formatPlaceholders(Objects.requireNonNull(plugin.getConfig().getString("GUI.Opening Messages", "%prefix% &7Opening GUI"))));
        }
        // The frame stays visible until the accept slot is clicked. The stored location is what
        // OnInventoryClick later uses to find it, and a second GUI opening replaces the stored
        // entry for the player, assuming Data keeps one per player.
        plugin.gui.openInventory(p);
        plugin.data.addItemFrameLocation(p, clickedLocation);
        return true;
    }
}
