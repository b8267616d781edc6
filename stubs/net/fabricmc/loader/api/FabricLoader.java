package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Arrays;

/**
 * Stand-in for Fabric Loader: the loaded mods are the ids in the system property fabric.mods (comma-separated),
 * and the config folder is config under the working directory, the game's folder.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        // This reads the property on every call, so changing it changes the answer at once; Fabric
        // Loader's mod set stays as loaded at start.
        return Arrays.asList(System.getProperty("fabric.mods", "").split(",")).contains(id);
    }

    public Path getConfigDir() {
        return Path.of("config");
    }
}
