// Stand-in for the Bukkit API's BlockState: a snapshot of a block, with nothing the plugin reads.
package org.bukkit.block;

public class BlockState {
}
