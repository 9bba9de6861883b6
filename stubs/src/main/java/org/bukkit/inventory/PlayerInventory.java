// Stand-in for the Bukkit API's PlayerInventory: slot 0 is the main hand, and the stack in it is the
// one handed out, so changes made to it stay.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(InventoryType.PLAYER, 36, "Inventory");
    }

    public ItemStack getItemInMainHand() {
        return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0);
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
