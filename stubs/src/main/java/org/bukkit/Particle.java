// Stand-in for the Bukkit API's Particle: a few of the names a server knows.
package org.bukkit;

public enum Particle { FIREWORKS_SPARK, FLAME, HEART, CLOUD, END_ROD }
