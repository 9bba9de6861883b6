// Stand-in for the Bukkit API's Player: name, game mode, sneaking, op and granted permissions, the
// messages received in order, an inventory whose main hand holds the very stack given, and the open
// view. rightClick, attack and click do what a client's actions do on a server: they fire the event.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking;
    private boolean op;
    private InventoryView openView;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** Every message received so far, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory top) {
        openView = new InventoryView(this, top, inventory);
        return openView;
    }

    /** The open view, or null when none is open. */
    public InventoryView getOpenInventory() {
        return openView;
    }

    public void closeInventory() {
        openView = null;
    }

    /** The stand-in has no client to resend the inventory to. */
    public void updateInventory() {
    }

    public PlayerInteractEntityEvent rightClick(Entity clicked) {
        return Bukkit.getServer().getPluginManager().callEvent(new PlayerInteractEntityEvent(this, clicked));
    }

    /** A hit that no listener cancels knocks the item out of a frame, as on a server. */
    public EntityDamageByEntityEvent attack(Entity target) {
        EntityDamageByEntityEvent event = Bukkit.getServer().getPluginManager().callEvent(new EntityDamageByEntityEvent(this, target));
        if (!event.isCancelled() && target instanceof ItemFrame frame) {
            frame.setItem(new ItemStack(Material.AIR));
        }
        return event;
    }

    /** A click on a raw slot of the open view: the top inventory's slots first, then the player's. */
    public InventoryClickEvent click(int rawSlot) {
        return Bukkit.getServer().getPluginManager().callEvent(new InventoryClickEvent(openView, rawSlot));
    }
}
