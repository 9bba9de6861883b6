/*
 * Plays a configurable sound and a short burst of configurable particles at a location.
 * createParticle raises the point slightly, plays the sound once, then starts a repeating particle
 * task that a second, delayed task cancels after the given number of seconds. Sound and particle
 * names are read from config, normalised and resolved to enum constants, falling back to fixed
 * defaults when a name does not match.
 */
package me.fenvobex.invisibleitemframes.Utils.Particles;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;

public class Particles {

    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class);

    /**
     * A null location or a location without a world makes the call do nothing.
     */
    public static void createParticle (Location loc, double seconds) {
        if (loc == null) {
            return;
        }

        if (loc.getWorld() == null) {
            return;
        }

        // This edits the caller's Location object in place; the raised point is used for the sound
        // and for every later particle spawn.
        loc.setY(loc.getY() + 0.2);

        if (plugin.getConfig().getBoolean("Sounds.Use Sounds", true)) {
            loc.getWorld().playSound(loc, getSound(), 25, 3);
        }

        if (plugin.getConfig().getBoolean("Particles.Use Particles", true)) {
            // Runs on the main thread every 2 ticks starting at once; each run spawns 6 particles
            // spread 0.2 blocks per axis around the point.
            int taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> loc.getWorld().spawnParticle(getParticle(), loc, 6, 0.2, 0.2, 0.2), 0, 2);


            // Seconds become ticks at 20 per second, e.g. 1.5 seconds gives 30 ticks, about 15
            // spawns, before cancellation; the cast drops any fraction of a tick.
            Bukkit.getScheduler().runTaskLater(plugin, () -> Bukkit.getServer().getScheduler().cancelTask(taskId), (long) (20 * seconds));
        }
    }

    private static Particle getParticle() {

        String particle = plugin.getConfig().getString("Particles.Particle", "FIREWORKS_SPARK");

        if (particle != null) {
            // Spaces become underscores and letters are upper-cased, so "fireworks spark" matches
            // the FIREWORKS_SPARK constant.
            particle = particle.replaceAll(" ", "_");
            particle = particle.toUpperCase();
        }

        try {
            return Particle.valueOf(particle);
        } catch (IllegalArgumentException | NullPointerException ex) {
            plugin.getLogger().severe(plugin.placeholdersUtils.formatPlaceholders("%error% &7The value you entered for sound in the plugin config is Invalid, pleas enter another sounds from the following link: https://www.spigotmc.org/wiki/cc-sounds-list/. \nDefault sound 'FIREWORKS_SPARK' will be used. \n&b( Path: Particles.Particle )&r"));
        }

        return Particle.FIREWORKS_SPARK;
    }

    private static Sound getSound() {

        String sound = plugin.getConfig().getString("Sounds.Sound", "ENTITY_EXPERIENCE_ORB_PICKUP");

        if (sound != null) {
            sound = sound.replaceAll(" ", "_");
            sound = sound.toUpperCase();
        }

        try {
            return Sound.valueOf(sound);
        } catch (IllegalArgumentException | NullPointerException ex) {
            plugin.getLogger().severe(plugin.placeholdersUtils.formatPlaceholders("%error% &7The value you entered for sound in the plugin config is Invalid, pleas enter another sounds from the following link: https://www.spigotmc.org/wiki/cc-sounds-list/. \nDefault sound 'ENTITY_EXPERIENCE_ORB_PICKUP' will be used. \n&b( Path: Sounds.Sound )&r"));
        }

        return Sound.ENTITY_EXPERIENCE_ORB_PICKUP;
    }
}
