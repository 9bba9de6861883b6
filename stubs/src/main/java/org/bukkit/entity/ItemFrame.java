// Stand-in for the Bukkit API's ItemFrame: the item it holds, its visibility and the face of the
// block it hangs on.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.inventory.ItemStack;

public class ItemFrame extends Entity {
    private final BlockFace attachedFace;
    private ItemStack item;
    private boolean visible = true;

    public ItemFrame(Location location, BlockFace attachedFace, ItemStack item) {
        super(EntityType.ITEM_FRAME, location);
        this.attachedFace = attachedFace;
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public BlockFace getAttachedFace() {
        return attachedFace;
    }
}
