// Stand-in Minecraft server: loads plugins/*.jar, then plays the lines typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public final class Main {
    // Lines whose second word is a player's name.
    private static final List<String> ACTIONS = Arrays.asList("join", "quit", "chat", "kill", "hit", "fall", "sneak",
            "give", "rightclick", "click", "respawn", "near", "show");
    private static final Set<String> OPS = new HashSet<>();

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        PluginManager pm = Bukkit.getPluginManager();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars == null ? new File[0] : jars);
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                pm.loadPlugin(jar);
            } catch (Throwable t) {
                System.out.println("[Server] Could not load " + jar);
                t.printStackTrace();
            }
        }
        for (Plugin p : pm.getPlugins()) {
            System.out.println("[Server] Enabling " + p.getDescription().getName() + " v" + p.getDescription().getVersion());
            try {
                p.onEnable();
            } catch (Throwable t) {
                System.out.println("[Server] Error enabling " + p.getDescription().getName());
                t.printStackTrace();
            }
        }
        System.out.println("[Server] Done");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                handle(line);
            } catch (Throwable t) {
                System.out.println("[Server] could not run \"" + line + "\": " + t);
                t.printStackTrace();
            }
        }
        for (Plugin p : pm.getPlugins()) {
            try {
                p.onDisable();
            } catch (Throwable t) {
                System.out.println("[Server] Error disabling " + p.getDescription().getName());
                t.printStackTrace();
            }
        }
        System.out.println("[Server] Stopped");
        System.exit(0);
    }

    // Shows an inventory to a player: its title, then each non-empty slot.
    public static void show(Player viewer, Inventory inv) {
        String mark = "[" + viewer.getName() + "] ";
        System.out.println(mark + "inventory \"" + inv.getTitle() + "\"");
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item != null) {
                ItemMeta meta = item.hasItemMeta() ? item.getItemMeta() : new ItemMeta();
                System.out.println(mark + "  slot " + i + ": " + item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "")
                        + " x" + item.getAmount() + (meta.hasDisplayName() ? " name=" + meta.getDisplayName() : "")
                        + (meta.getLore() != null ? " lore=" + String.join(" | ", meta.getLore()) : ""));
            }
        }
    }

    // One console line other than "stop".
    public static void handle(String line) throws IOException {
        Server server = Bukkit.getServer();
        PluginManager pm = server.getPluginManager();
        World world = server.getWorlds().get(0);
        String[] w = line.split(" ");
        if (line.isEmpty()) {
            return;
        } else if (w[0].equals("op")) {
            OPS.add(w[1].toLowerCase());
            if (server.getPlayer(w[1]) != null) {
                server.getPlayer(w[1]).setOp(true);
            }
            return;
        } else if (w[0].equals("wait")) {
            for (long t = Math.round(Double.parseDouble(w[1]) * 20); t > 0; t--) {
                server.getScheduler().tick();
            }
            return;
        } else if (!ACTIONS.contains(w[0])) {
            server.dispatchCommand(server.getConsoleSender(), line.startsWith("/") ? line.substring(1) : line);
            return;
        }
        Player p = server.getPlayer(w[1]);
        if (w[0].equals("join")) {
            if (p != null) {
                System.out.println("[Server] " + w[1] + " is already online");
                return;
            }
            p = new Player(w[1], Server.offlineId(w[1]), new Location(world, 0, 64, 0));
            p.setOp(OPS.contains(w[1].toLowerCase()));
            world.getEntities().add(p);
            pm.callEvent(new PlayerJoinEvent(p));
            Server.playerData(p.getUniqueId()).getParentFile().mkdirs();
            Server.playerData(p.getUniqueId()).createNewFile();
            System.out.println("[Server] " + p.getName() + " joined the game");
            return;
        } else if (p == null) {
            System.out.println("[Server] no such player " + w[1]);
            return;
        }
        switch (w[0]) {
            case "quit":
                pm.callEvent(new PlayerQuitEvent(p));
                world.getEntities().remove(p);
                System.out.println("[Server] " + p.getName() + " left the game");
                break;
            case "chat":
                String text = line.substring(Math.min(line.length(), w[0].length() + w[1].length() + 2));
                if (text.startsWith("/")) {
                    server.dispatchCommand(p, text.substring(1));
                } else {
                    // The event is fired on the console thread here, so handlers run in line with
                    // the command, while the server usually fires it on a separate chat thread.
                    AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, text);
                    pm.callEvent(chat);
                    if (!chat.isCancelled()) {
                        // The line goes to everyone, while the server sends it only to the event's
                        // recipients, which handlers may change; this event has no recipients.
                        server.broadcastMessage(String.format(chat.getFormat(), p.getDisplayName(), chat.getMessage()));
                    }
                }
                break;
            case "kill":
                LivingEntity victim = target(p, w[2], false);
                if (victim != null) {
                    victim.die(p);
                }
                break;
            case "hit":
                LivingEntity hurt = target(p, w[2], false);
                boolean arrow = w.length > 4 && w[4].equals("arrow");
                Entity damager = arrow ? new Arrow(p.getLocation(), p) : p;
                if (hurt != null) {
                    hurt.hurt(new EntityDamageByEntityEvent(damager, hurt, arrow ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK,
                            Double.parseDouble(w[3])));
                }
                break;
            case "fall":
                p.hurt(new EntityDamageEvent(p, DamageCause.FALL, Double.parseDouble(w[2])));
                break;
            case "sneak":
                p.setSneaking(Boolean.parseBoolean(w[2]));
                break;
            case "give":
                Material m = Material.getMaterial(w[2].toUpperCase());
                if (m == null) {
                    System.out.println("[Server] unknown material " + w[2]);
                } else {
                    p.setItemInHand(new ItemStack(m, w.length > 3 ? Integer.parseInt(w[3]) : 1));
                }
                break;
            case "rightclick":
                pm.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getItemInHand()));
                break;
            case "click":
                if (p.getOpenInventory() == null) {
                    System.out.println("[Server] " + p.getName() + " has no open inventory");
                } else {
                    pm.callEvent(new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2])));
                }
                break;
            case "respawn":
                // handlers may change max health first; the player comes back at full health
                pm.callEvent(new PlayerRespawnEvent(p));
                p.setHealth(p.getMaxHealth());
                break;
            case "near":
                Player other = server.getPlayer(w[2]);
                if (other != null) {
                    other.teleport(p.getLocation());
                } else {
                    target(p, w[2], true);
                }
                break;
            default: // show
                System.out.println("[" + p.getName() + "] health " + p.getHealth() + "/" + p.getMaxHealth());
                show(p, p.getInventory());
                if (p.getOpenInventory() != null) {
                    show(p, p.getOpenInventory());
                }
        }
    }

    // An online player, else a mob of that type: the first in the world, or a new one next to the
    // player (on the player's spot when fresh).
    private static LivingEntity target(Player p, String name, boolean fresh) {
        Player other = Bukkit.getPlayer(name);
        if (other != null) {
            return other;
        }
        EntityType type = null;
        for (EntityType t : EntityType.values()) {
            if (t.name().equalsIgnoreCase(name) && t.isAlive() && t != EntityType.PLAYER) {
                type = t;
            }
        }
        if (type == null) {
            System.out.println("[Server] no such player " + name);
            return null;
        }
        List<Entity> entities = p.getWorld().getEntities();
        for (Entity e : entities) {
            if (!fresh && e.getType() == type) {
                return (LivingEntity) e;
            }
        }
        Location at = p.getLocation();
        LivingEntity mob = new LivingEntity(type, new Location(at.getWorld(), at.getX() + (fresh ? 0 : 1), at.getY(), at.getZ()));
        entities.add(mob);
        return mob;
    }
}
