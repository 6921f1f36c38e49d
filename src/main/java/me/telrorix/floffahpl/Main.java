/*
 * Entry point for Bukkit. On enable it announces itself on the console, registers the click, join
 * and quit listener, copies config defaults to disk, and builds an Updater whose mode depends on
 * the AutoUpdate config value. A second Updater in NO_DOWNLOAD mode is then built on every enable,
 * and its result decides which line is logged. onReload runs the same steps with AutoUpdate forced
 * on, and onDisable only prints a console message.
 */
package me.telrorix.floffahpl;

import me.telrorix.floffahpl.Events.EventsClass;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {


    @Override
    public void onEnable() {
        Configuration config = getConfig();
        ConsoleCommandSender console = getServer().getConsoleSender();
        String chatColour = "&aenabled";
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eZephyrs plugin has been " + chatColour));
        // The listener looks up this plugin instance itself, so no reference is passed in.
        getServer().getPluginManager().registerEvents(new EventsClass(), this);
        // Defaults are copied and saved before AutoUpdate is read below.
        loadConfig();
        // This is true only when AutoUpdate is set to true in the config file.
        if(config.getBoolean("AutoUpdate")){
            // Uses DEFAULT mode. The console line then appends the updater's latest type, name and
            // file link with no separators between them.
            Updater updater = new Updater(this, 281226, getFile(), Updater.UpdateType.DEFAULT, true);
            getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Updates will be installed automatically! &cCurrent Version") + updater.getLatestType() + updater.getLatestName()+ updater.getLatestFileLink());
        }else{
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "The config is set to false so the plugin will not automatically update the plugin");
        }

        // Built on every enable, whatever AutoUpdate is set to. Any result other than
        // UPDATE_AVAILABLE logs "Up To Date!".
        Updater updater = new Updater(this, 281226, getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
        if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
            getLogger().info("New version available! " + updater.getLatestName());
        } else {
            getLogger().info("Up To Date!");
        }

    }

    /**
     * This repeats onEnable, but sets AutoUpdate to true first.
     */
    public void onReload() {
        Configuration config = getConfig();
        ConsoleCommandSender console = getServer().getConsoleSender();
        String chatColour = "&aenabled";
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eZephyrs plugin has been " + chatColour));
        getServer().getPluginManager().registerEvents(new EventsClass(), this);
        loadConfig();
        // Set after loadConfig, so the check below always passes and the DEFAULT-mode updater is
        // built.
        config.set("AutoUpdate", true);
        if(config.getBoolean("AutoUpdate")){
            Updater updater = new Updater(this, 281226, getFile(), Updater.UpdateType.DEFAULT, true);
            getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&6Updates will be installed automatically! &cCurrent Version") + updater.getLatestType() + updater.getLatestName()+ updater.getLatestFileLink());
        }else{
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "The config is set to false so the plugin will not automatically update the plugin");
        }

        Updater updater = new Updater(this, 281226, getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
        if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
            getLogger().info("New version available! " + updater.getLatestName());
        } else {
            getLogger().info("Up To Date!");
        }
    }

    @Override
    public void onDisable(){
        ConsoleCommandSender console = getServer().getConsoleSender();
        String chatColour = "&adisabled";
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eZephyrs plugin has been " + chatColour));

    }

    public void loadConfig(){

        // With copyDefaults on, saveConfig writes any default keys missing from the file and
        // leaves keys that are already set untouched.
        getConfig().options().copyDefaults(true);
        saveConfig();

    }
}
