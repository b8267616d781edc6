package net.minecraft.client.multiplayer;

import net.minecraft.resources.Identifier;

/** Stand-in for a tab list entry of Minecraft: the player's skin texture and whether the hat layer shows. */
public record PlayerInfo(Identifier texture, boolean hat) {
    public Skin getSkin() {
        return new Skin(new Texture(texture));
    }

    public boolean showHat() {
        return hat;
    }

    public record Skin(Texture body) {
    }

    public record Texture(Identifier texturePath) {
    }
}
