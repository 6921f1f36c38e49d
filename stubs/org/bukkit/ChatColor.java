// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
    GREEN, RED;

    public String toString() { return this == GREEN ? "§a" : "§c"; }

    /**
     * Only lowercase codes are translated; Bukkit also accepts uppercase and lowercases them.
     */
    public static String translateAlternateColorCodes(char code, String text) { return text.replaceAll("\\Q" + code + "\\E(?=[0-9a-fk-or])", "§"); }
}
