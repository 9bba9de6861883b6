// Stand-in for the Bukkit API's InventoryHolder: something that holds an inventory, such as a chest.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
