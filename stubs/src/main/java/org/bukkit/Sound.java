// Stand-in for the Bukkit API's Sound: a few of the names a server knows.
package org.bukkit;

public enum Sound { ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_ITEM_FRAME_ROTATE_ITEM, BLOCK_NOTE_BLOCK_PLING, ENTITY_PLAYER_LEVELUP }
