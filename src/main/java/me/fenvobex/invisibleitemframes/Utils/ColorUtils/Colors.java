package me.fenvobex.invisibleitemframes.Utils.ColorUtils;

import org.bukkit.ChatColor;

public class Colors {

    // Returns the string with its '&' colour codes turned into chat colours
    public String chatColor(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
