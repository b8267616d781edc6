package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's GUI renderer: records each draw call it gets as a line of text. */
public class GuiGraphicsExtractor {
    public final List<String> calls = new ArrayList<>();
    private final int width;

    public GuiGraphicsExtractor(int width) {
        this.width = width;
    }

    public int guiWidth() {
        return width;
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        calls.add(String.format("blitSprite %s %s %d %d %dx%d #%08X", pipeline.name(), sprite, x, y, width, height, color));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    /**
     * Ignores the font here, unlike Minecraft's renderer, which draws the text with it.
     */
    public void text(Font font, String text, int x, int y, int color) {
        calls.add(String.format("text %s %d %d #%08X", text, x, y, color));
    }
}
