/*
 * Runs each of the plugin's jobs once on a server started with PlaceholderAPI loaded, and checks
 * the result through player messages, console log lines, the open view, frame visibility and the
 * shears' damage. ServerTest builds a new world, two frames and a sneaking player with shears for
 * every test. After every test it writes the bundled config back and reloads it, so a setConfig
 * edit lasts one test only. The server and its log are static and shared by the whole class, so
 * checks read the last log lines or use contains rather than fixed positions.
 */
package me.fenvobex.invisibleitemframes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** One test a job, with PlaceholderAPI installed and hooked. */
class JobsTest extends ServerTest {

    @BeforeAll
    static void startServer() throws Exception {
        // true loads the PlaceholderAPI plugin before this plugin is enabled, so the hook is found
        // during enable; RulesTest passes false to cover the other branch.
        start(true);
    }

    @Test
    void enableWritesTheBundledConfigAndHooksPlaceholderApi() throws Exception {
        // The copy on disk can match the classpath resource in any test order, because
        // restoreConfig writes back the text read from disk right after start.
        String bundled = new String(Objects.requireNonNull(getClass().getResourceAsStream("/config.yml")).readAllBytes());
        assertEquals(bundled, Files.readString(config));
        // contains is used because later enable and reload lines follow this one in the shared
        // log.
        assertTrue(server.getLog().contains("[INFO] [InvisibleItemFrames] §aFound PlaceholderAPI, hooking into it."));
        assertTrue(InvisibleItemFrames.getInstance.usePAPI);
    }

    @Test
    void helpGoesToThePlayerAndToTheConsoleLog() {
        server.dispatchCommand(player, "invisframes help");
        assertEquals(HELP, player.getMessages());

        // From the console the two help lines go through the plugin's logger, so the second help
        // line is the last log line and the first is the one before it.
        console("invisframes help");
        List<String> log = server.getLog();
        assertEquals("[INFO] [InvisibleItemFrames] " + HELP.get(1), log.get(log.size() - 1));
        assertEquals("[INFO] [InvisibleItemFrames] " + HELP.get(0), log.get(log.size() - 2));
    }

    @Test
    void reloadTakesEditsOnDiskAndTheConsoleRebuildsTheHelpers() throws Exception {
        // The helper is captured before the reload so the test can show that a console reload
        // replaces it with a new object.
        Object gui = InvisibleItemFrames.getInstance.gui;
        // The console has no player, so %player% stays as typed while &7 becomes §7; the player's
        // reload below fills it with Alex.
        setConfig("%success% %pluginname%'s &7config has successfully reloaded!", "&7Reloaded by %player%");
        assertEquals("[INFO] [InvisibleItemFrames] §7Reloaded by %player%", lastLog());
        assertNotSame(gui, InvisibleItemFrames.getInstance.gui);

        server.dispatchCommand(player, "invisframes reload");
        assertEquals(List.of("§7Reloaded by Alex"), player.getMessages());
    }

    @Test
    void tabCompletionOffersTheSubcommands() {
        // "re" matches only reload. A trailing space gives an empty word, which every subcommand
        // starts with, so both come back in list order. After "help " there are two arguments and
        // nothing is offered.
        assertEquals(List.of("reload"), server.tabComplete(player, "invisframes re"));
        assertEquals(List.of("help", "reload"), server.tabComplete(player, "invisframes "));
        assertEquals(List.of(), server.tabComplete(player, "invisframes help "));
    }

    @Test
    void sneakRightClickWithShearsOpensTheConfirmationGui() {
        // The cancelled click shows that the plugin took over the sneaking right-click with shears
        // from setUpWorld.
        assertTrue(player.rightClick(stoneFrame).isCancelled());
        assertEquals(List.of("§aExampleStudio §8| §7Opening GUI"), player.getMessages());
        InventoryView view = player.getOpenInventory();
        assertEquals("Make Item Frame Invisible?", view.getTitle());
        Inventory gui = view.getTopInventory();
        assertEquals(27, gui.getSize());
        assertItem(gui.getItem(11), Material.LIME_STAINED_GLASS_PANE, "§aAccept", List.of("§7Make the item frame invisible"));
        assertItem(gui.getItem(15), Material.RED_STAINED_GLASS_PANE, "§cDeny", List.of("§7Leave the item frame as it is"));
        for (int slot = 0; slot < 27; slot++) {
            if (slot != 11 && slot != 15) {
                assertItem(gui.getItem(slot), Material.GRAY_STAINED_GLASS_PANE, "§7", List.of());
            }
        }
        // Opening the confirmation view leaves the frame visible; only Accept hides it.
        assertTrue(stoneFrame.isVisible());
    }

    private static void assertItem(ItemStack item, Material type, String name, List<String> lore) {
        assertEquals(type, item.getType());
        assertEquals(name, item.getItemMeta().getDisplayName());
        assertEquals(lore, item.getItemMeta().getLore());
    }

    @Test
    void acceptHidesTheFrameAndDenyDropsTheStoredFrame() {
        // Message 0 is "Opening GUI", so the Accept result is message 1. After Deny, message 3
        // follows the second opening at 2.
        player.rightClick(stoneFrame);
        assertTrue(player.click(11).isCancelled());
        assertFalse(stoneFrame.isVisible());
        // Accepting costs the shears one point of durability.
        assertEquals(1, damage());
        assertNull(player.getOpenInventory());
        assertEquals("§aSuccess §8| §7Turned item frame invisible.", player.getMessages().get(1));

        player.rightClick(chestFrame);
        // The view is kept before Deny closes it, so a click can be fired at it afterwards.
        InventoryView gui = player.getOpenInventory();
        assertTrue(player.click(15).isCancelled());
        assertNull(player.getOpenInventory());
        assertEquals("§aSuccess §8| §7Canceled item frame change.", player.getMessages().get(3));
        // A late Accept click in the closed GUI finds no stored frame.
        server.getPluginManager().callEvent(new InventoryClickEvent(gui, 11));
        assertTrue(chestFrame.isVisible());
        // Still four messages, so the late Accept added no reply and left the chest's frame
        // visible.
        assertEquals(4, player.getMessages().size());
    }

    @Test
    void rightClickOnAnInvisibleFrameOpensTheContainerBehindIt() {
        hide(chestFrame);
        // hide leaves the player sneaking, so this makes the next click a plain right-click.
        player.setSneaking(false);
        assertTrue(player.rightClick(chestFrame).isCancelled());
        // The chest block at (4, 64, 0) is behind chestFrame, and its own inventory, not a copy,
        // is the one opened.
        assertSame(((InventoryHolder) world.getBlockAt(4, 64, 0).getState()).getInventory(), player.getOpenInventory().getTopInventory());
        assertFalse(chestFrame.isVisible());
    }

    @Test
    void sneakRightClickRevealsAnInvisibleFrame() {
        hide(stoneFrame);
        assertTrue(player.rightClick(stoneFrame).isCancelled());
        assertTrue(stoneFrame.isVisible());
        // Damage stays at 1, the point spent by hide, so revealing by sneak right-click costs
        // nothing under the bundled config.
        assertEquals(1, damage());
    }

    @Test
    void hittingAnInvisibleFrameRevealsItAndKeepsItsItem() {
        hide(stoneFrame);
        assertTrue(player.attack(stoneFrame).isCancelled());
        assertTrue(stoneFrame.isVisible());
        assertEquals(Material.DIAMOND, stoneFrame.getItem().getType());

        // The frame is visible again, so this second hit goes through and takes the diamond out.
        assertFalse(player.attack(stoneFrame).isCancelled());
        assertEquals(Material.AIR, stoneFrame.getItem().getType());
    }

    @Test
    void hidingPlaysTheSoundAndParticlesForATenthOfASecond() {
        hide(stoneFrame);
        // The sound plays at once at the frame's position raised by 0.2 (64.5 to 64.70), with
        // volume 25 and pitch 3. Over the next 20 ticks only two bursts of six particles are
        // recorded.
        assertEquals(List.of("sound ENTITY_EXPERIENCE_ORB_PICKUP at world(0.50, 64.70, 1.03) volume 25.0 pitch 3.0"), world.getEffects());
        server.tick(20);
        assertEquals(List.of("particle FIREWORKS_SPARK x6 at world(0.50, 64.70, 1.03)", "particle FIREWORKS_SPARK x6 at world(0.50, 64.70, 1.03)"),
                world.getEffects().subList(1, world.getEffects().size()));
    }

    @Test
    void placeholderApiFillsPlayerMessages() throws Exception {
        // With the hook active, %player_name% is filled from the player, so the help line starts
        // with Alex in place of the prefix.
        setConfig("%prefix% &7/invisframes help", "%player_name% &7/invisframes help");
        server.dispatchCommand(player, "invisframes help");
        assertEquals("Alex §7/invisframes help §8- §7shows this help", player.getMessages().get(0));
    }
}
