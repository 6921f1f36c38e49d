/*
 * Asks a servermods API for a project's file list, takes the last entry as the newest release and
 * compares its name with the running plugin version. If they differ, it either only reports that
 * an update exists or downloads the file into an update folder beside the plugin file. All work
 * runs in the constructor, and the getters read the outcome afterwards.
 */
package me.telrorix.floffahpl;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.Plugin;

public class Updater {

    public enum UpdateType { DEFAULT, NO_DOWNLOAD }

    public enum UpdateResult { NO_UPDATE, UPDATE_AVAILABLE, SUCCESS, FAIL }

    /**
     * Starts at FAIL, so any exception in the constructor leaves the result there, with whichever
     * latest fields were already set.
     */
    private UpdateResult result = UpdateResult.FAIL;
    private String latestName;
    private String latestType;
    private String latestFileLink;

    public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce){
        // The updater.host system property replaces the API base, which lets the tests point it at
        // a local file: URL.
        String api = System.getProperty("updater.host", "https://servermods.forgesvc.net") + "/servermods/files?projectIds=";
        try(InputStream in = new URL(api + id).openStream()){
            var files = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonArray();
            // The last array element counts as the newest file, and an empty array throws here,
            // which ends in FAIL.
            var latest = files.get(files.size() - 1).getAsJsonObject();
            latestName = latest.get("name").getAsString();
            latestType = latest.get("releaseType").getAsString();
            latestFileLink = latest.get("downloadUrl").getAsString();
            // For version 1.2, a name such as "Plugin v1.2" gives NO_UPDATE, and any other ending
            // counts as an update.
            if(latestName.endsWith("v" + plugin.getDescription().getVersion())){
                result = UpdateResult.NO_UPDATE;
            }else if(type == UpdateType.NO_DOWNLOAD){
                result = UpdateResult.UPDATE_AVAILABLE;
            }else{
                // A plugin file at plugins/floffahpl.jar gives plugins/update/floffahpl.jar, the
                // same name in a sibling update folder.
                File update = new File(new File(file.getParentFile(), "update"), file.getName());
                update.getParentFile().mkdirs();
                try(InputStream download = new URL(latestFileLink).openStream()){
                    // REPLACE_EXISTING lets a later download overwrite an earlier one instead of
                    // failing.
                    Files.copy(download, update.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                result = UpdateResult.SUCCESS;
                if(announce){
                    plugin.getLogger().info("Downloaded " + latestName + " to " + update);
                }
            }
        }catch(Exception e){
            plugin.getLogger().warning("Update check failed: " + e);
        }
    }

    public UpdateResult getResult(){
        return result;
    }

    public String getLatestName(){
        return latestName;
    }

    public String getLatestType(){
        return latestType;
    }

    public String getLatestFileLink(){
        return latestFileLink;
    }
}
