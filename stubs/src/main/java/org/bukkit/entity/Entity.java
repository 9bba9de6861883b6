// Stand-in for the Bukkit API's Entity: a typed thing at a place in a world; getLocation gives a copy.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
    private final EntityType type;
    private final Location location;
    private final UUID uniqueId = UUID.randomUUID();

    /** Spawns the entity: it joins the world of its location. */
    protected Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
        location.getWorld().addEntity(this);
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public World getWorld() {
        return location.getWorld();
    }

    public UUID getUniqueId() {
        return uniqueId;
    }
}
