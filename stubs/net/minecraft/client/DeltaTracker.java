package net.minecraft.client;

/** Stand-in for Minecraft's frame timing. */
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
