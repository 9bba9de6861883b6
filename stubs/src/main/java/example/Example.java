// The stand-in server's part in a short run: it loads the built plugin jar as a server does, sets up
// a world and two players, plays each of the plugin's jobs once and prints what came back.
// Run: mvn -q -f stubs exec:java -Dexec.args=target/invisible-item-frames-1.0.jar
package example;

import java.io.File;
import java.nio.file.Files;
import java.util.IdentityHashMap;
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
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;

public class Example {
    private static final Map<List<String>, Integer> shown = new IdentityHashMap<>();
    private static Server server;
    private static World world;
    private static ItemFrame stoneFrame;
    private static ItemFrame chestFrame;
    private static ItemStack shears;
    private static Player alex;
    private static Player steve;

    public static void main(String[] args) throws Exception {
        File plugins = Files.createTempDirectory("plugins").toFile();
        server = new Server(plugins);
        step("Start: the PlaceholderAPI stand-in, then the plugin from " + args[0]);
        server.loadPlugin(Map.of("name", "PlaceholderAPI", "main", PlaceholderAPIPlugin.class.getName()), Example.class.getClassLoader());
        server.loadPlugin(new File(args[0]));
        System.out.println("config.yml written: " + new File(plugins, "InvisibleItemFrames/config.yml").exists());

        world = new World("world");
        world.getBlockAt(0, 64, 0).setType(Material.STONE);
        world.getBlockAt(4, 64, 0).setType(Material.CHEST);
        stoneFrame = new ItemFrame(new Location(world, 0.5, 64.5, 1.03), BlockFace.NORTH, new ItemStack(Material.DIAMOND));
        chestFrame = new ItemFrame(new Location(world, 4.5, 64.5, 1.03), BlockFace.NORTH, new ItemStack(Material.DIAMOND));
        alex = new Player("Alex", new Location(world, 2, 64, 4));
        List.of("invisframes.help", "invisframes.create", "invisframes.remove").forEach(alex::addPermission);
        shears = new ItemStack(Material.SHEARS);
        alex.getInventory().setItemInMainHand(shears);
        alex.setSneaking(true);
        steve = new Player("Steve", new Location(world, 3, 64, 4));

        step("Console: invisframes help, invisframes reload");
        server.dispatchCommand(server.getConsoleSender(), "invisframes help");
        server.dispatchCommand(server.getConsoleSender(), "invisframes reload");
        step("Alex: /invisframes help, then tab completion of /invisframes re");
        server.dispatchCommand(alex, "invisframes help");
        System.out.println("completions: " + server.tabComplete(alex, "invisframes re"));
        step("Alex sneaks and right-clicks the frame on stone with shears");
        alex.rightClick(stoneFrame);
        System.out.println("GUI '" + alex.getOpenInventory().getTitle() + "': slot 11 " + slot(11) + ", slot 15 " + slot(15) + ", slot 0 " + slot(0));
        step("Alex clicks Accept");
        alex.click(11);
        step("Alex sneaks and right-clicks the chest's frame, then clicks Deny");
        alex.rightClick(chestFrame);
        alex.click(15);
        step("Alex hides the chest's frame, then right-clicks it without sneaking");
        alex.rightClick(chestFrame);
        alex.click(11);
        alex.setSneaking(false);
        alex.rightClick(chestFrame);
        InventoryHolder chest = (InventoryHolder) world.getBlockAt(4, 64, 0).getState();
        System.out.println("open inventory '" + alex.getOpenInventory().getTitle() + "', the chest's own: " + (alex.getOpenInventory().getTopInventory() == chest.getInventory()));
        alex.closeInventory();
        step("Alex hits the hidden frame on stone");
        System.out.println("hit cancelled: " + alex.attack(stoneFrame).isCancelled() + ", the frame still holds " + stoneFrame.getItem().getType());
        step("Alex hides the frame on stone again, then sneaks and right-clicks it");
        alex.setSneaking(true);
        alex.rightClick(stoneFrame);
        alex.click(11);
        alex.rightClick(stoneFrame);
        step("Steve, with no permissions: /invisframes help, then a hit on the hidden chest frame");
        server.dispatchCommand(steve, "invisframes help");
        steve.attack(chestFrame);
        step("Done");
    }

    /** Lets the server run a quarter of a second, prints what came back from the last step, then the next title. */
    private static void step(String title) {
        server.tick(5);
        if (alex != null) {
            print("Alex got: ", alex.getMessages());
            print("Steve got: ", steve.getMessages());
            print("", world.getEffects());
            System.out.println("frame on stone visible: " + stoneFrame.isVisible() + ", frame on chest visible: " + chestFrame.isVisible()
                    + ", shears damage: " + ((Damageable) shears.getItemMeta()).getDamage());
        }
        System.out.println("== " + title);
    }

    private static void print(String label, List<String> lines) {
        lines.subList(shown.getOrDefault(lines, 0), lines.size()).forEach(line -> System.out.println(label + line));
        shown.put(lines, lines.size());
    }

    private static String slot(int index) {
        ItemStack item = alex.getOpenInventory().getTopInventory().getItem(index);
        return item.getType() + " '" + item.getItemMeta().getDisplayName() + "' " + item.getItemMeta().getLore();
    }
}
