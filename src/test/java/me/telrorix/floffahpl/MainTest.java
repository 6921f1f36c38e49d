/*
 * Runs the plugin end to end inside the stub server by feeding console commands through standard
 * input. Each test then checks the captured standard output and the config and update files left
 * on disk. The updater host points at test resources, so update checks read local files.
 */
package me.telrorix.floffahpl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

    private final File config = new File("plugins/floffahpl/config.yml");
    private final File update = new File("plugins/update/floffahpl.jar");

    /**
     * Running both before and after each test removes a leftover AutoUpdate config or downloaded
     * jar, either of which would change the next run's result.
     */
    @Before
    @After
    public void clear() {
        config.delete();
        update.delete();
    }

    private String run(String console) throws Exception {
        // A file: base makes the updater read its project list from src/test/resources rather than
        // the network.
        System.setProperty("updater.host", "file:src/test/resources");
        System.setIn(new ByteArrayInputStream(console.getBytes()));
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        // Returns only after the input runs out and onDisable has run, so the captured output ends
        // with the disable message.
        Server.main(null);
        System.setOut(out);
        return captured.toString("UTF-8");
    }

    @Test
    public void enableDownloadsOnlyWithAutoUpdate() throws Exception {
        assertTrue(run("").contains("will not automatically update"));
        assertFalse(update.exists());
        // The second run loads this config during init, and the test expects the update jar to
        // exist afterwards.
        Files.writeString(config.toPath(), "AutoUpdate: true");
        assertTrue(run("").endsWith("has been §adisabled\n"));
        assertTrue(update.exists());
    }

    @Test
    public void reloadDownloads() throws Exception {
        run("");
        // Uses the plugin left by the finished run, because getPlugin returns the last plugin that
        // ran init.
        Main.getPlugin(Main.class).onReload();
        assertTrue(update.exists());
    }

    @Test
    public void blockCheckNeedsPermission() throws Exception {
        // The words after a player's name become his permissions, so Steve has zephyr.blockcheck
        // and Alex has none. Because the output must end with Steve's lines, Alex's click may
        // print nothing.
        String output = run("join Steve zephyr.blockcheck\njoin Alex\nclick Steve CREATIVE LEFT_CLICK_BLOCK STONE\n"
                + "click Steve SURVIVAL LEFT_CLICK_BLOCK EMERALD_BLOCK\nclick Steve SURVIVAL LEFT_CLICK_AIR\n"
                + "click Alex CREATIVE LEFT_CLICK_BLOCK STONE\n");
        assertTrue(output.contains("You broke: §aSTONE\n"));
        assertTrue(output.endsWith("healed\nSteve: health 20.0\n§eZephyrs plugin has been §adisabled\n"));
    }

    @Test
    public void joinAndQuitSaveOnline() throws Exception {
        run("join Steve\njoin Alex\nquit Alex\n");
        String saved = Files.readString(config.toPath());
        // Keys are whole paths because the stub configuration stores flat keys.
        assertTrue(saved.contains("Users.Steve.Online: true") && saved.contains("Users.Alex.Online: false"));
    }
}
