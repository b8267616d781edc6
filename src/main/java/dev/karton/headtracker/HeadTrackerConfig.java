/*
 * Keeps the setting in a public static field that other code reads directly, so load has to run
 * before the first read. A later load overwrites the field, and a file that can't be read is
 * logged and leaves the field as it was.
 */
package dev.karton.headtracker;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, read from config/headtracker.properties at start; a missing file keeps the defaults.
 */
public final class HeadTrackerConfig {
    public static boolean showCardinalDirections = true;

    private HeadTrackerConfig() {
    }

    public static void load() {
        // The name comes from MOD_ID, so this is headtracker.properties inside the folder that
        // Fabric reports as the config folder.
        Path file = FabricLoader.getInstance().getConfigDir().resolve(HeadTrackerMod.MOD_ID + ".properties");
        if (!Files.exists(file)) {
            return;
        }
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        } catch (IOException e) {
            HeadTrackerMod.LOGGER.warn("Couldn't read " + file + ", keeping the defaults", e);
            return;
        }
        // A missing key keeps the current value. Any text other than true, in any case, gives
        // false, so a value such as yes or 1 turns the letters off.
        showCardinalDirections = Boolean.parseBoolean(properties.getProperty("showCardinalDirections", String.valueOf(showCardinalDirections)));
    }
}
