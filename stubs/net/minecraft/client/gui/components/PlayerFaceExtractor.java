package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's player face drawing: records the face into the renderer stand-in. */
public final class PlayerFaceExtractor {
    public static void extractRenderState(GuiGraphicsExtractor graphics, Identifier skin, int x, int y, int size, boolean hat, boolean upsideDown, int color) {
        graphics.calls.add(String.format("face %s %d %d %dx%d hat=%b", skin, x, y, size, size, hat));
    }
}
