// Stand-in for the PlaceholderAPI plugin itself: the stand-in server loads it under the name
// "PlaceholderAPI", or leaves it out.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
}
