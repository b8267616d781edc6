/*
 * Mixin into Minecraft's locator bar that replaces 9x9 waypoint sprites of known players with
 * their face, and optionally draws cardinal-direction letters. The sprite hook wraps blitSprite
 * calls in the bar's methods and reads the enclosing TrackedWaypoint local. The direction hook
 * runs at the end of extractRenderState and draws a letter for each direction whose angle from the
 * camera yaw lies in (-60, 60].
 */
package dev.karton.headtracker.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import dev.karton.headtracker.HeadTrackerConfig;

import java.util.UUID;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.PlayerFaceExtractor;
import net.minecraft.client.gui.contextualbar.LocatorBar;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.waypoints.TrackedWaypoint;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocatorBar.class)
public class LocatorBarRendererMixin {

    /**
     * method "*" applies the wrapper to every method of the bar that calls this blitSprite
     * overload.
     */
    @WrapOperation(
        method = "*",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIIII)V")
    )
    private void headtracker$renderPlayerHead(GuiGraphicsExtractor instance, RenderPipeline renderPipeline, Identifier sprite, int x, int y, int width, int height, int color, Operation<Void> original, @Local TrackedWaypoint trackedWaypoint) {
        // Only 9x9 waypoint sprites belonging to a known player are replaced by that player's face;
        // everything else is drawn as usual.
        if (width != 9 || height != 9) {
            original.call(instance, renderPipeline, sprite, x, y, width, height, color);

            return;
        }

        Minecraft mc = Minecraft.getInstance();

        // Only the UUID side of the waypoint's Either id is used, and nothing is looked up without
        // a network connection.
        UUID uuid = mc.getConnection() != null ? trackedWaypoint.id().left().orElse(null) : null;
        PlayerInfo playerInfo = uuid != null ? mc.getConnection().getPlayerInfo(uuid) : null;

        // Players the client has no info for keep the vanilla sprite.
        if (playerInfo == null) {
            original.call(instance, renderPipeline, sprite, x, y, width, height, color);

            return;
        }

        Identifier skinTexture = playerInfo.getSkin().body().texturePath();

        // A 9x9 border with cut corners in the waypoint's color, with the 7x7 player face drawn inside it

        int solidBorderColor = color | 0xff000000;
        // The alpha byte is forced to 0xFF so the border is opaque. Together the two fills cover
        // all but the four corner pixels, such as (x, y) and (x + 8, y + 8).
        instance.fill(x + 1, y, x + 8, y + 9, solidBorderColor); // vertical part, width from 1 to 8
        instance.fill(x, y + 1, x + 9, y + 8, solidBorderColor); // horizontal part, height from 1 to 8

        // The offset of 1 and size 7 place the face exactly inside the interior left by the
        // border.
        PlayerFaceExtractor.extractRenderState(instance, skinTexture, x + 1, y + 1, 7, playerInfo.showHat(), false, -1);
    }

    private static final String[] headtracker$CARDINAL_LETTERS = {"N", "E", "S", "W"};
    /**
     * Minecraft yaw values for north, east, south and west, index-aligned with the letters above.
     */
    private static final float[] headtracker$CARDINAL_YAWS = {180.0F, -90.0F, 0.0F, 90.0F};

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void headtracker$renderCardinalDirections(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if (!HeadTrackerConfig.showCardinalDirections) return;

        Minecraft mc = Minecraft.getInstance();
        Entity cameraEntity = mc.getCameraEntity();
        if (cameraEntity == null) return;

        // The partial tick interpolates the yaw between ticks, so the letters move smoothly.
        float cameraYaw = cameraEntity.getViewYRot(deltaTracker.getGameTimeDeltaPartialTick(true));
        int top = mc.getWindow().getGuiScaledHeight() - 24 - 5;
        // Left edge of a centered 9-wide slot; e.g. a GUI width of 427 gives ceil(418 / 2) = 209.
        int screenMiddle = Mth.ceil((guiGraphics.guiWidth() - 9) / 2.0F);

        for (int i = 0; i < headtracker$CARDINAL_LETTERS.length; i++) {
            // Wrapped into [-180, 180): with a camera yaw of 170, north gives 180 - 170 = 10.
            float angle = Mth.wrapDegrees(headtracker$CARDINAL_YAWS[i] - cameraYaw);

            // Only directions in (-60, 60] are drawn; anything further to the side is skipped.
            if (angle <= -60.0F || angle > 60.0F) continue;

            // Maps 60 degrees onto 86.5 pixels: 10 gives floor(14.4) = 14, and 60 gives 86.
            int dotPosition = Mth.floor(angle * 173.0F / 2.0F / 60.0F);
            String letter = headtracker$CARDINAL_LETTERS[i];
            // Centers the letter in the 9-wide slot; a letter 5 pixels wide shifts right by 2.
            int textX = screenMiddle + dotPosition + (9 - mc.font.width(letter)) / 2;

            guiGraphics.text(mc.font, letter, textX, top - 2, 0xFFFFFFFF);
        }
    }
}
