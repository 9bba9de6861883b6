// Stand-in for the Bukkit API's Block: a material; a chest or barrel keeps its own
// inventory, and its state is then an InventoryHolder.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Block {
    private Inventory inventory;

    public void setType(Material type) {
        boolean container = type == Material.CHEST || type == Material.BARREL;
        inventory = container ? new Inventory(InventoryType.CHEST, 27, type.name()) : null;
    }

    /** A snapshot of the block; for a container it holds the block's own inventory. */
    public BlockState getState() {
        return inventory == null ? new BlockState() : new ContainerState(inventory);
    }

    private static class ContainerState extends BlockState implements InventoryHolder {
        private final Inventory inventory;

        ContainerState(Inventory inventory) {
            this.inventory = inventory;
        }

        @Override
        public Inventory getInventory() {
            return inventory;
        }
    }
}
