/*
 * Checks the conditions around the plugin's jobs on a server started without PlaceholderAPI. It
 * covers permissions, unknown or missing command arguments, config switches, clicks inside and
 * outside the confirmation view, invalid effect names and placeholder fallbacks. Every config
 * change goes through setConfig, a plain text replace followed by a console reload. If a searched
 * line doesn't match the bundled config exactly, the replace changes nothing and the test runs on
 * the bundled values.
 */
package me.fenvobex.invisibleitemframes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules and error paths the jobs rest on, without PlaceholderAPI installed. */
class RulesTest extends ServerTest {

    @BeforeAll
    static void startServer() throws Exception {
        // No PlaceholderAPI plugin is loaded, so the hook fails at enable.
        start(false);
    }

    @Test
    void withoutPlaceholderApiTheHookFailsAndMessagesStillWork() {
        assertTrue(server.getLog().contains("[INFO] [InvisibleItemFrames] §aCouldn't find PlaceholderAPI, all placeholders from PAPI won't work."));
        server.dispatchCommand(player, "invisframes help");
        server.dispatchCommand(player, "invisframes reload");
        // Without the hook, the plugin's own placeholders %success% and %pluginname% are still
        // filled in the reload message.
        assertEquals(List.of(HELP.get(0), HELP.get(1), "§aSuccess §8| §bInvisFrames's §7config has successfully reloaded!"), player.getMessages());
    }

    @Test
    void withoutPermissionsHelpCreateAndRemoveAreRefused() {
        hide(chestFrame);
        // Steve has no permissions but sneaks with shears like Alex, so permissions alone cause
        // each refusal: one each for help, create and remove.
        Player steve = new Player("Steve", new Location(world, 3, 64, 4));
        steve.getInventory().setItemInMainHand(new ItemStack(Material.SHEARS));
        steve.setSneaking(true);
        server.dispatchCommand(steve, "invisframes help");
        // The create refusal leaves the right-click to the game, while the refused hit is
        // cancelled so the hidden frame keeps its diamond.
        assertFalse(steve.rightClick(stoneFrame).isCancelled());
        assertTrue(steve.attack(chestFrame).isCancelled());
        assertEquals(List.of(NO_PERMISSION, NO_PERMISSION, NO_PERMISSION), steve.getMessages());
        assertNull(steve.getOpenInventory());
        assertTrue(stoneFrame.isVisible());
        assertFalse(chestFrame.isVisible());
        assertEquals(Material.DIAMOND, chestFrame.getItem().getType());
    }

    @Test
    void unknownOrMissingArgumentsGiveUsageOrHelp() {
        // An unknown subcommand from a player returns false and shows the command's usage line. No
        // arguments and two arguments both fall back to the full help.
        assertFalse(server.dispatchCommand(player, "invisframes foo"));
        assertEquals(List.of("/invisframes [help|reload]"), player.getMessages());
        server.dispatchCommand(player, "invisframes");
        server.dispatchCommand(player, "invisframes help reload");
        assertEquals(List.of("/invisframes [help|reload]", HELP.get(0), HELP.get(1), HELP.get(0), HELP.get(1)), player.getMessages());

        // From the console the same unknown subcommand returns true and logs the help instead.
        assertTrue(server.dispatchCommand(server.getConsoleSender(), "invisframes foo"));
        assertEquals("[INFO] [InvisibleItemFrames] " + HELP.get(1), lastLog());
    }

    @Test
    void withoutTheGuiTheFrameIsHiddenAtOnce() throws Exception {
        // With the GUI switched off, the frame is hidden by the right-click itself and no view
        // opens.
        setConfig("Use GUI: true", "Use GUI: false");
        assertTrue(player.rightClick(stoneFrame).isCancelled());
        assertFalse(stoneFrame.isVisible());
        assertNull(player.getOpenInventory());
    }

    @Test
    void unlistedItemNoSneakingOrEmptyFrameLeaveTheClickAlone() {
        // Three cases each leave the click alone and send nothing: not sneaking, sneaking at an
        // empty frame, and holding a sword instead of shears.
        player.setSneaking(false);
        assertFalse(player.rightClick(stoneFrame).isCancelled());
        player.setSneaking(true);
        stoneFrame.setItem(new ItemStack(Material.AIR));
        assertFalse(player.rightClick(stoneFrame).isCancelled());
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        assertFalse(player.rightClick(chestFrame).isCancelled());
        assertNull(player.getOpenInventory());
        assertEquals(List.of(), player.getMessages());
        assertTrue(stoneFrame.isVisible() && chestFrame.isVisible());
    }

    @Test
    void forcedCustomItemIsNeededToRevealAndIsDamaged() throws Exception {
        // With the custom item forced, a sword can't reveal the frame. The shears can, and damage
        // reaches 2: one point for hiding and one for revealing, unlike JobsTest where revealing
        // was free.
        setConfig("Force Custom Item: false", "Force Custom Item: true");
        hide(stoneFrame);
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        assertFalse(player.rightClick(stoneFrame).isCancelled());
        assertFalse(stoneFrame.isVisible());
        player.getInventory().setItemInMainHand(shears);
        player.rightClick(stoneFrame);
        assertTrue(stoneFrame.isVisible());
        assertEquals(2, damage());
    }

    @Test
    void revealingWithoutSneakingDrainsDurabilityInSurvivalOnly() throws Exception {
        // Survival: hide plus non-sneaking reveal gives 1 + 1 = 2. Creative: hide is done before
        // the switch (3), and the reveal adds nothing, so damage stays 3. Back in survival with
        // the Unbreaking check off, Unbreaking III still loses 5 × 2 = 10, giving 13.
        setConfig("When Invisible: true", "When Invisible: false");
        setConfig("Force Custom Item: false", "Force Custom Item: true");
        hide(stoneFrame);
        player.setSneaking(false);
        player.rightClick(stoneFrame);
        assertTrue(stoneFrame.isVisible());
        assertEquals(2, damage());

        hide(stoneFrame);
        player.setGameMode(GameMode.CREATIVE);
        player.rightClick(stoneFrame);
        assertTrue(stoneFrame.isVisible());
        assertEquals(3, damage());

        setConfig("Check for Unbreaking: true", "Check for Unbreaking: false");
        player.setGameMode(GameMode.SURVIVAL);
        shears.addEnchantment(Enchantment.DURABILITY, 3);
        for (int i = 0; i < 5; i++) {
            hide(stoneFrame);
            player.rightClick(stoneFrame);
        }
        assertEquals(13, damage());
    }

    @Test
    void clicksInTheGuiViewAreCancelledOtherChestsLeftAloneAndALateDenyOnlyAnswers() {
        player.rightClick(stoneFrame);
        // The view is kept so that a Deny can be fired at it after it closes.
        InventoryView gui = player.getOpenInventory();
        // Slot 11 of the player's own inventory is no Accept.
        assertTrue(player.click(27 + 11).isCancelled());
        assertTrue(stoneFrame.isVisible());
        // Slot 0 holds a filler pane; clicking it is cancelled too.
        assertTrue(player.click(0).isCancelled());
        player.click(15);
        server.getPluginManager().callEvent(new InventoryClickEvent(gui, 15));
        // Message 1 is the real Deny and message 2 is the late one, so unlike a late Accept, a
        // late Deny still sends its reply.
        assertEquals("§aSuccess §8| §7Canceled item frame change.", player.getMessages().get(2));

        hide(chestFrame);
        player.setSneaking(false);
        player.rightClick(chestFrame);
        // The chest's own view is not the confirmation view, so a click in it is left alone.
        assertFalse(player.click(0).isCancelled());
    }

    @Test
    void invalidParticleAndSoundLogAnErrorAndFallBack() throws Exception {
        // "glitter" names no particle. The spaced, lower-case sound name is still read as
        // ENTITY_PLAYER_LEVELUP.
        setConfig("Particle: FIREWORKS_SPARK", "Particle: glitter");
        setConfig("Sound: ENTITY_EXPERIENCE_ORB_PICKUP", "Sound: entity player levelup");
        hide(stoneFrame);
        // One tick is enough for the sound and the first particle burst, which falls back to
        // FIREWORKS_SPARK and logs an error naming the config path.
        server.tick(1);
        assertTrue(world.getEffects().get(0).startsWith("sound ENTITY_PLAYER_LEVELUP"));
        assertTrue(world.getEffects().get(1).startsWith("particle FIREWORKS_SPARK"));
        assertTrue(lastLog().startsWith("[SEVERE] [InvisibleItemFrames] §cError §8| §7The value"));
        assertTrue(lastLog().endsWith("§b( Path: Particles.Particle )§r"));
    }

    @Test
    void placeholdersAndColourCodesAreFilledIn() throws Exception {
        // %Prefix% and %PluginName% match regardless of case and %player% gives Alex. &l is a
        // colour code and becomes §l; &z is not one and stays as typed.
        setConfig("%prefix% &7/invisframes help", "%Prefix% %PluginName% %player% &lbold &zplain");
        server.dispatchCommand(player, "invisframes help");
        assertEquals("§aExampleStudio §8| §bInvisFrames Alex §lbold &zplain §8- §7shows this help", player.getMessages().get(0));
    }

    @Test
    void aKeyMissingFromConfigFallsBackToTheBuiltInText() throws Exception {
        setConfig("Success: \"&aSuccess &8|\"", "Success: \"&2OK\"");
        // The leading spaces and line break must match the bundled file for the Reloaded key to be
        // removed. The reload then uses the built-in text, still filled with the edited Success
        // value.
        setConfig("      Reloaded: \"%success% %pluginname%'s &7config has successfully reloaded!\"\n", "");
        server.dispatchCommand(player, "invisframes reload");
        assertEquals(List.of("§2OK §bInvisFrames's §7config has successfully reloaded!"), player.getMessages());
    }
}
