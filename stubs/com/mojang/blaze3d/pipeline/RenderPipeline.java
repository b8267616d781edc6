package com.mojang.blaze3d.pipeline;

/** Stand-in for Minecraft's render pipeline, named in the sprite draws that the mod wraps. */
public record RenderPipeline(String name) {
}
