// Stand-in for the Bukkit API's World: blocks by position, its entities, and the sounds and particles
// played in it, kept in order so that they can be seen.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<String> effects = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block());
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    /** The entities whose position lies within the given distances of the centre on each axis. */
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                found.add(entity);
            }
        }
        return found;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        effects.add("sound " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        effects.add("particle " + particle + " x" + count + " at " + location);
    }

    /** Every sound and particle played here so far, oldest first. */
    public List<String> getEffects() {
        return effects;
    }
}
