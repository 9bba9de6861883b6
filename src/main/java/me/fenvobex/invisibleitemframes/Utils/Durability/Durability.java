/*
 * Wears down an item's durability by raising the damage value on its Damageable meta. Overloads
 * layer optional inputs: a player whose game mode must be survival or adventure, a custom damage
 * amount, a switch for the Unbreaking roll, and a flag that lifts the game-mode check. Each
 * overload returns false when it skips the item (blocked game mode or null meta). It returns true
 * once the meta is written, even when the Unbreaking roll cut the damage to zero.
 */
package me.fenvobex.invisibleitemframes.Utils.Durability;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class Durability {
    /**
     * Each constant name must match a GameMode constant, because it is resolved with
     * GameMode.valueOf.
     */
    public enum ValidGameModes {SURVIVAL, ADVENTURE}

    public static boolean isPlayerInAValidGamemode(Player player) {
        for (ValidGameModes gamemode : ValidGameModes.values()) {
            // The names are already upper case, so toUpperCase leaves them as they are; a name
            // with no matching GameMode would make valueOf throw.
            if (player.getGameMode().equals(GameMode.valueOf(gamemode.name().toUpperCase()))) {
                return true;
            }
        }
        return false;
    }

    public static boolean damageItem(ItemStack item) {
        ItemMeta itemMeta = item.getItemMeta();
        if (itemMeta == null) {
            return false;
        }
        // Without a custom amount, one point is applied.
        int damage = 1;
        if (item.containsEnchantment(Enchantment.DURABILITY)) {
            int unbreakingLvl = item.getEnchantmentLevel(Enchantment.DURABILITY);
            Random random = new Random();
            // nextInt(100) gives 0 to 99, and the right side uses integer division. Level 3 gives
            // 100/4 = 25, so rolls 26 to 99 cancel the damage, about 74% of the time. Level 1
            // gives 50, so rolls 51 to 99 cancel it, 49 of 100 rolls.
            if (random.nextInt(100) > (100 / (unbreakingLvl + 1))) {
                damage = 0;
            }
        }
        // The meta is read again as a fresh copy and is assumed to be Damageable.
        Damageable damageableItemMeta = (Damageable) item.getItemMeta();
        damageableItemMeta.setDamage(damageableItemMeta.getDamage() + damage);
        // Writing the meta back is required, because changes to the copy from getItemMeta do not
        // reach the item on their own.
        item.setItemMeta(damageableItemMeta);
        return true;
    }

    /**
     * The game-mode check runs before the meta is read, so items held by creative or spectator
     * players are never touched.
     */
    public static boolean damageItem(Player p, ItemStack item) {
        if (!isPlayerInAValidGamemode(p)) {
            return false;
        }
        ItemMeta itemMeta = item.getItemMeta();
        if (itemMeta == null) {
            return false;
        }
        int damage = 1;
        if (item.containsEnchantment(Enchantment.DURABILITY)) {
            int unbreakingLvl = item.getEnchantmentLevel(Enchantment.DURABILITY);
            Random random = new Random();
            if (random.nextInt(100) > (100 / (unbreakingLvl + 1))) {
                damage = 0;
            }
        }
        Damageable damageableItemMeta = (Damageable) item.getItemMeta();
        damageableItemMeta.setDamage(damageableItemMeta.getDamage() + damage);
        item.setItemMeta(damageableItemMeta);
        return true;
    }

    /**
     * One roll decides the whole amount: either all of the damage is applied or none of it.
     */
    public static boolean damageItem(ItemStack item, int damage) {
        ItemMeta itemMeta = item.getItemMeta();
        if (itemMeta == null) {
            return false;
        }
        if (item.containsEnchantment(Enchantment.DURABILITY)) {
            int unbreakingLvl = item.getEnchantmentLevel(Enchantment.DURABILITY);
            Random random = new Random();
            if (random.nextInt(100) > (100 / (unbreakingLvl + 1))) {
                damage = 0;
            }
        }
        Damageable damageableItemMeta = (Damageable) item.getItemMeta();
        damageableItemMeta.setDamage(damageableItemMeta.getDamage() + damage);
        item.setItemMeta(damageableItemMeta);
        return true;
    }

    /**
     * Same as the amount overload, but gated on the player's game mode first.
     */
    public static boolean damageItem(Player p, ItemStack item, int damage) {
        if (!isPlayerInAValidGamemode(p)) {
            return false;
        }
        ItemMeta itemMeta = item.getItemMeta();
        if (itemMeta == null) {
            return false;
        }
        if (item.containsEnchantment(Enchantment.DURABILITY)) {
            int unbreakingLvl = item.getEnchantmentLevel(Enchantment.DURABILITY);
            Random random = new Random();
            if (random.nextInt(100) > (100 / (unbreakingLvl + 1))) {
                damage = 0;
            }
        }
        Damageable damageableItemMeta = (Damageable) item.getItemMeta();
        damageableItemMeta.setDamage(damageableItemMeta.getDamage() + damage);
        item.setItemMeta(damageableItemMeta);
        return true;
    }

    /**
     * When usingUnbreaking is false, the roll is skipped and the full amount is always applied.
     */
    public static boolean damageItem(ItemStack item, int damage, boolean usingUnbreaking) {
        ItemMeta itemMeta = item.getItemMeta();
        if (itemMeta == null) {
            return false;
        }
        if (usingUnbreaking && item.containsEnchantment(Enchantment.DURABILITY)) {
            int unbreakingLvl = item.getEnchantmentLevel(Enchantment.DURABILITY);
            Random random = new Random();
            if (random.nextInt(100) > (100 / (unbreakingLvl + 1))) {
                damage = 0;
            }
        }
        Damageable damageableItemMeta = (Damageable) item.getItemMeta();
        damageableItemMeta.setDamage(damageableItemMeta.getDamage() + damage);
        item.setItemMeta(damageableItemMeta);
        return true;
    }

    /**
     * Combines the game-mode gate with the optional Unbreaking roll.
     */
    public static boolean damageItem(Player p, ItemStack item, int damage, boolean usingUnbreaking) {
        if (!isPlayerInAValidGamemode(p)) {
            return false;
        }
        ItemMeta itemMeta = item.getItemMeta();
        if (itemMeta == null) {
            return false;
        }
        if (usingUnbreaking && item.containsEnchantment(Enchantment.DURABILITY)) {
            int unbreakingLvl = item.getEnchantmentLevel(Enchantment.DURABILITY);
            Random random = new Random();
            if (random.nextInt(100) > (100 / (unbreakingLvl + 1))) {
                damage = 0;
            }
        }
        Damageable damageableItemMeta = (Damageable) item.getItemMeta();
        damageableItemMeta.setDamage(damageableItemMeta.getDamage() + damage);
        item.setItemMeta(damageableItemMeta);
        return true;
    }

    public static boolean damageItem(Player p, ItemStack item, int damage, boolean usingUnbreaking, boolean allowAnyGamemode) {
        // When allowAnyGamemode is true, the check short-circuits, so the player's game mode is
        // not read and any mode is allowed.
        if (!allowAnyGamemode && !isPlayerInAValidGamemode(p)) {
            return false;
        }
        ItemMeta itemMeta = item.getItemMeta();
        if (itemMeta == null) {
            return false;
        }
        if (usingUnbreaking && item.containsEnchantment(Enchantment.DURABILITY)) {
            int unbreakingLvl = item.getEnchantmentLevel(Enchantment.DURABILITY);
            Random random = new Random();
            if (random.nextInt(100) > (100 / (unbreakingLvl + 1))) {
                damage = 0;
            }
        }
        Damageable damageableItemMeta = (Damageable) item.getItemMeta();
        damageableItemMeta.setDamage(damageableItemMeta.getDamage() + damage);
        item.setItemMeta(damageableItemMeta);
        // True means the meta was written, not that the damage rose.
        return true;
    }
}
