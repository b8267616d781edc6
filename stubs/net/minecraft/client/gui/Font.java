package net.minecraft.client.gui;

/** Stand-in for Minecraft's font: every character is 6 pixels wide, as the default font's capitals are. */
public class Font {
    public int width(String text) {
        return 6 * text.length();
    }
}
