// Stand-in for the Bukkit API's HumanEntity: what clicks in an inventory view.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class HumanEntity extends Entity {
    protected HumanEntity(Location location) {
        super(EntityType.PLAYER, location);
    }
}
