// Bukkit stand-in: the server and its console (see README).
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public static Server server;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();

    public ConsoleCommandSender getConsoleSender() { return System.out::println; }

    public Server getPluginManager() { return this; }

    /**
     * The plugin argument is ignored, unlike Bukkit, which records the owning plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    /**
     * Handlers run in registration order with no priority, and an exception from one ends the
     * loop. Bukkit sorts handlers by priority and logs a failing handler's error.
     */
    private void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        server = new Server();
        Map<String, String> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
        plugin.init(new PluginDescriptionFile(yml.get("name"), yml.get("version")));
        plugin.onEnable();
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String[] word = console.nextLine().split(" ");
            switch (word[0]) {
                case "join" -> {
                    Player player = new Player(word[1], List.of(word).subList(2, word.length));
                    server.players.put(word[1], player);
                    server.callEvent(new PlayerJoinEvent(player));
                }
                case "click" -> {
                    Player player = server.players.get(word[1]);
                    player.gameMode = GameMode.valueOf(word[2]);
                    server.callEvent(new PlayerInteractEvent(player, Action.valueOf(word[3]), word.length > 4 ? () -> Material.valueOf(word[4]) : null));
                }
                case "quit" -> server.callEvent(new PlayerQuitEvent(server.players.remove(word[1])));
            }
        }
        plugin.onDisable();
    }
}
