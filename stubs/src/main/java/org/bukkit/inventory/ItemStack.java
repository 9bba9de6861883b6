// Stand-in for the Bukkit API's ItemStack: a material, its enchantments with levels, and its meta.
// getItemMeta gives a copy (null for AIR) and setItemMeta writes one back; every meta is Damageable.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Unlike Bukkit's ItemStack, it has no amount, and addEnchantment stores any level without
 * checking that the enchantment fits the item or that the level is in range; setItemMeta with null
 * throws rather than clearing the meta.
 */
public class ItemStack {
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : meta.copy();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((Meta) itemMeta).copy();
        return true;
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return enchantments.containsKey(enchantment);
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    private static class Meta implements Damageable {
        private String displayName;
        private List<String> lore;
        private int damage;

        Meta copy() {
            Meta copy = new Meta();
            copy.displayName = displayName;
            copy.lore = lore == null ? null : List.copyOf(lore);
            copy.damage = damage;
            return copy;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public List<String> getLore() {
            return lore;
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore;
        }

        @Override
        public int getDamage() {
            return damage;
        }

        @Override
        public void setDamage(int damage) {
            this.damage = damage;
        }
    }
}
