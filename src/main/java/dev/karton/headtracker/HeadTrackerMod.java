/*
 * The client entrypoint that Fabric starts; it only loads the config, and HeadTrackerConfig uses
 * LOGGER for its read warning.
 */
package dev.karton.headtracker;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HeadTrackerMod implements ClientModInitializer {
    public static final String MOD_ID = "headtracker";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        HeadTrackerConfig.load();
    }
}
