// Bukkit stand-in.
package org.bukkit.plugin;

import java.util.logging.Logger;
import org.bukkit.configuration.Configuration;

/**
 * getConfig returns Configuration here, where Bukkit's Plugin returns FileConfiguration.
 */
public interface Plugin {
    Configuration getConfig();

    void saveConfig();

    PluginDescriptionFile getDescription();

    Logger getLogger();
}
