package me.fenvobex.invisibleitemframes;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with the plugin loaded from its plugin.yml, once per test class (and
 * JVM); each test gets a new world with a frame on stone and one on a chest, and a player allowed
 * everything who sneaks with shears in hand. Config edits are undone after each test.
 */
abstract class ServerTest {
    static final String NO_PERMISSION = "§cError §8| §7You don't have permission to run this command!";
    static final List<String> HELP = List.of("§aExampleStudio §8| §7/invisframes help §8- §7shows this help",
            "§aExampleStudio §8| §7/invisframes reload §8- §7reloads the config");
    static Server server;
    static Path config;
    static String bundledConfig;

    World world;
    ItemFrame stoneFrame;
    ItemFrame chestFrame;
    Player player;
    ItemStack shears = new ItemStack(Material.SHEARS);

    static void start(boolean withPlaceholderApi) throws Exception {
        File plugins = Files.createTempDirectory("plugins").toFile();
        server = new Server(plugins);
        if (withPlaceholderApi) {
            server.loadPlugin(Map.of("name", "PlaceholderAPI", "main", PlaceholderAPIPlugin.class.getName()), ServerTest.class.getClassLoader());
        }
        server.loadPlugin(new File("target/classes"));
        config = plugins.toPath().resolve("InvisibleItemFrames/config.yml");
        bundledConfig = Files.readString(config);
    }

    @BeforeEach
    void setUpWorld() {
        world = new World("world");
        world.getBlockAt(0, 64, 0).setType(Material.STONE);
        world.getBlockAt(4, 64, 0).setType(Material.CHEST);
        stoneFrame = new ItemFrame(new Location(world, 0.5, 64.5, 1.03), BlockFace.NORTH, new ItemStack(Material.DIAMOND));
        chestFrame = new ItemFrame(new Location(world, 4.5, 64.5, 1.03), BlockFace.NORTH, new ItemStack(Material.DIAMOND));
        player = new Player("Alex", new Location(world, 2, 64, 4));
        List.of("invisframes.help", "invisframes.create", "invisframes.remove").forEach(player::addPermission);
        player.getInventory().setItemInMainHand(shears);
        player.setSneaking(true);
    }

    @AfterEach
    void restoreConfig() throws Exception {
        Files.writeString(config, bundledConfig);
        console("invisframes reload");
    }

    /** Edits config.yml on disk, then reloads it from the console. */
    static void setConfig(String line, String replacement) throws Exception {
        Files.writeString(config, Files.readString(config).replace(line, replacement));
        console("invisframes reload");
    }

    static void console(String commandLine) {
        server.dispatchCommand(server.getConsoleSender(), commandLine);
    }

    static String lastLog() {
        return server.getLog().get(server.getLog().size() - 1);
    }

    /** Sneak + right-click with the shears, then Accept in the GUI. */
    void hide(ItemFrame frame) {
        player.setSneaking(true);
        player.rightClick(frame);
        player.click(11);
    }

    int damage() {
        return ((Damageable) shears.getItemMeta()).getDamage();
    }
}
