/*
 * Reveals invisible frames when a player hits them. The hit is cancelled, so the frame and its
 * item stay in place and the frame becomes visible again. Players without invisframes.remove who
 * are not operators get a message, and the hit is cancelled with nothing else changed. Visible
 * frames and hits by non-players are left to normal damage handling.
 */
package me.fenvobex.invisibleitemframes.Events;

import me.fenvobex.invisibleitemframes.InvisibleItemFrames;
import me.fenvobex.invisibleitemframes.Utils.Particles.Particles;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class OnItemFrameRemoval implements Listener {
    private static final InvisibleItemFrames plugin = InvisibleItemFrames.getPlugin(InvisibleItemFrames.class); //Initialized the plugin instance

    @EventHandler
    private void onItemFrameHit(EntityDamageByEntityEvent e) {
        if(e.getDamager() instanceof Player p) {
            // An event already cancelled by another listener is left alone.
            if(e.isCancelled()) {
                return;
            }
            if(e.getEntityType() != EntityType.ITEM_FRAME && !e.getEntityType().toString().equalsIgnoreCase("GLOW_ITEM_FRAME")) {
                return;
            }
            // Safe cast: the check above lets through only item frames and glow item frames.
            ItemFrame itemFrame = (ItemFrame) e.getEntity();
            if(!itemFrame.isVisible()) {
                if(!p.hasPermission("invisframes.remove") && !p.isOp()) {
                    p.sendMessage(plugin.chatBuilder.noPermissions());
                    e.setCancelled(true);
                    return;
                }
                // Only one hit reveals the frame. A second hit on the now visible frame goes
                // through the normal breaking logic.
                e.setCancelled(true);
                itemFrame.setVisible(true);
                Particles.createParticle(itemFrame.getLocation(), 0.1);
            }
        }
    }
}
