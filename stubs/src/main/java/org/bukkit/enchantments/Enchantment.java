// Stand-in for the Bukkit API's Enchantment: DURABILITY is Unbreaking.
package org.bukkit.enchantments;

public enum Enchantment { DURABILITY }
