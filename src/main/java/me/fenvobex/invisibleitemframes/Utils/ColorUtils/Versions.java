package me.fenvobex.invisibleitemframes.Utils.ColorUtils;

/**
 * Built by the plugin on enable; none of its members are called yet.
 */
public class Versions {
}
