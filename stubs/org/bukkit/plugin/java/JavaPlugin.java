// Bukkit stand-in: a plugin with its config in plugins/NAME/config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.nodes.Tag;

public abstract class JavaPlugin implements Plugin {
    private static JavaPlugin plugin;
    private PluginDescriptionFile description;
    private Configuration config;
    private Path configFile;

    public void init(PluginDescriptionFile description) throws IOException {
        this.description = description;
        configFile = Path.of("plugins", description.getName(), "config.yml");
        Map<String, Object> values = Files.exists(configFile) ? new Yaml().load(Files.readString(configFile)) : null;
        config = new Configuration(values == null ? new LinkedHashMap<>() : values);
        plugin = this;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(plugin); }

    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() { return Server.server; }

    /**
     * A fixed path, whereas Bukkit gives the jar the plugin was actually loaded from.
     */
    public File getFile() { return new File("plugins", description.getName() + ".jar"); }

    public PluginDescriptionFile getDescription() { return description; }

    public Logger getLogger() { return Logger.getLogger(description.getName()); }

    public Configuration getConfig() { return config; }

    public void saveConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            // Keys stay whole paths, so "Users.Steve.Online" is written as one flat key, whereas
            // Bukkit writes nested sections.
            Files.writeString(configFile, new Yaml().dumpAs(config.getValues(), Tag.MAP, DumperOptions.FlowStyle.BLOCK));
        } catch (IOException e) {
            getLogger().severe("Could not save config: " + e);
        }
    }
}
