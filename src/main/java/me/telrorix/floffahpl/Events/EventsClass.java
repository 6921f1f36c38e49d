/*
 * Reacts to players clicking blocks and to players joining or leaving. A player with the
 * zephyr.blockcheck permission who left-clicks a block gets a chat message that depends on their
 * game mode, and a survival player who clicks an emerald block is set to 20 health. The join and
 * quit handlers write each player's online flag under Users.<name>.Online in the plugin config and
 * save the file at once, so the file always holds the latest join or quit.
 */
package me.telrorix.floffahpl.Events;

import me.telrorix.floffahpl.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class EventsClass implements Listener {

    /**
     * Gets the running Main instance, whose config the join and quit handlers update.
     */
    private Plugin plugin = Main.getPlugin(Main.class);

    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        Action action = event.getAction();
        Player player = event.getPlayer();
        Block block = event.getClickedBlock();
        // In creative, a left-click on an emerald block only reports the game mode. Any other
        // block is named instead, so clicking stone sends "You broke: STONE".
        if(player.hasPermission("zephyr.blockcheck")){
            if(player.getGameMode() == GameMode.CREATIVE){
                if(action.equals(Action.LEFT_CLICK_BLOCK)){
                    if(block.getType().equals(Material.EMERALD_BLOCK)){
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                "&0&l[&c&lZephyrsPlugin&0&l] &aYour not on survival"));
                    }else{
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                "&0&l[&c&lZephyrsPlugin&0&l] &aYou broke: " + ChatColor.GREEN + block.getType().toString().toUpperCase()));
                    }
                }
            }
        }
        // This check runs separately from the creative one above. The two game-mode tests cannot
        // both match, so at most one message is sent per click.
        if(player.hasPermission("zephyr.blockcheck")){
            if(player.getGameMode() == GameMode.SURVIVAL){
                if(action.equals(Action.LEFT_CLICK_BLOCK)){
                    if(block.getType().equals(Material.EMERALD_BLOCK)){
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                "&0&l[&c&lZephyrsPlugin&0&l] &aYou have been healed"));
                        // Sets health straight to 20.0 whatever the current health is.
                        player.setHealth(20.0);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        Player player = event.getPlayer();
        // Each join sets the flag from isOnline() and saves at once, and a quit writes false the
        // same way.
        plugin.getConfig().set("Users." + player.getName() + ".Online", player.isOnline());
        plugin.saveConfig();
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        Player player = event.getPlayer();
        plugin.getConfig().set("Users." + player.getName() + ".Online", false);
        plugin.saveConfig();
    }
}
