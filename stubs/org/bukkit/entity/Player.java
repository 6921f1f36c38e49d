// Bukkit stand-in: online from join to quit.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.GameMode;

public class Player {
    private final String name;
    private final List<String> permissions;
    public GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, List<String> permissions) { this.name = name; this.permissions = permissions; }

    public String getName() { return name; }

    /**
     * Always true, even after quit, unlike Bukkit, which reports false once offline.
     */
    public boolean isOnline() { return true; }

    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public GameMode getGameMode() { return gameMode; }

    public void sendMessage(String message) { System.out.println(name + ": " + message); }

    public void setHealth(double health) { sendMessage("health " + health); }
}
