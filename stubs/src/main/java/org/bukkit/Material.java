// Stand-in for the Bukkit API's Material: the blocks and items that the plugin and its config name.
package org.bukkit;

public enum Material {
    AIR, STONE, CHEST, BARREL, SHEARS, DIAMOND_SWORD, DIAMOND,
    LIME_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE;

    /** The material with this exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
