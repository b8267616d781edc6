package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.Entity;

/** Stand-in for the Minecraft client (the host game): whoever plays the host sets what the mod reads. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public ClientPacketListener connection;
    public Entity cameraEntity;
    public int guiScaledHeight;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }

    /**
     * Makes a new Window on each call here, unlike Minecraft, which keeps one window.
     */
    public Window getWindow() {
        return new Window(guiScaledHeight);
    }

    public record Window(int guiScaledHeight) {
        public int getGuiScaledHeight() {
            return guiScaledHeight;
        }
    }
}
