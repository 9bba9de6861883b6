/*
 * Finds the block an item frame hangs on and, when that block holds an inventory, returns that
 * inventory.
 */
package me.fenvobex.invisibleitemframes.Utils.ItemFrames;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.ItemFrame;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class ItemFrames {

    public static Block getAttachedBlock(ItemFrame itemFrame) {
        // The attached face's offsets step one block toward the support; for example, a frame at x
        // 10.5 with modX -1 gives 9.5, which getBlock maps to block 9.
        double blockX = itemFrame.getLocation().getX() + itemFrame.getAttachedFace().getModX();
        double blockY = itemFrame.getLocation().getY() + itemFrame.getAttachedFace().getModY();
        double blockZ = itemFrame.getLocation().getZ() + itemFrame.getAttachedFace().getModZ();

        Location blockLoc = new Location(itemFrame.getWorld(), blockX, blockY, blockZ);

        return blockLoc.getBlock();
    }

    public static Inventory getAttachedBlocksInventory(ItemFrame itemFrame) {
        Block holdingBlock = getAttachedBlock(itemFrame);

        // Returns null when the block state holds no inventory, such as plain stone, so callers
        // must check for it.
        if (!(holdingBlock.getState() instanceof InventoryHolder)) {
            return null;
        }

        return ((InventoryHolder) holdingBlock.getState()).getInventory();
    }
}
