// Stand-in for the Bukkit API's Block: a material at a position; a chest or barrel keeps its own
// inventory, and its state is then an InventoryHolder.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private Inventory inventory;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        boolean container = type == Material.CHEST || type == Material.BARREL;
        inventory = container ? new Inventory(InventoryType.CHEST, 27, type.name()) : null;
    }

    /** A snapshot of the block; for a container it holds the block's own inventory. */
    public BlockState getState() {
        return inventory == null ? new BlockState() : new ContainerState(inventory);
    }

    @Override
    public String toString() {
        return type + " at " + world.getName() + "(" + x + ", " + y + ", " + z + ")";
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
