/*
 * Runs the example host's drawLocatorBar and compares the recorded draw calls with expected lines.
 * The first five lines are the three sprite draws, and any later lines are cardinal letters.
 */
package dev.karton.headtracker;

import static dev.karton.headtracker.example.HeadTrackerExample.drawLocatorBar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class HeadTrackerModTest {
    /**
     * The listed player's 9x9 dot at 120 213 should become two fills in the dot's colour with full
     * alpha, 121..128 by 213..222 and 120..129 by 214..221. Together they form a border with cut
     * corners around a 7x7 face at 121 214. The other player's dot and the arrow keep the colour
     * as given, so their alpha stays 00.
     */
    private static final List<String> SPRITES = List.of(
            "fill 121 213 128 222 #FF55FF55",
            "fill 120 214 129 221 #FF55FF55",
            "face minecraft:skins/alex 121 214 7x7 hat=true",
            "blitSprite gui_textured minecraft:hud/locator_bar_dot/default_0 180 213 9x9 #00FF5555",
            "blitSprite gui_textured minecraft:hud/locator_bar_arrow_up 121 208 7x5 #0055FF55");

    @Test
    void listedPlayersWaypointBecomesTheirFaceAndOtherSpritesStay() throws Exception {
        // The letters depend on the yaw, so subList keeps only the five sprite calls.
        assertEquals(SPRITES, drawLocatorBar(UUID.randomUUID(), 0.0F).subList(0, 5));
    }

    @Test
    void cardinalLettersWithinTheBarsSixtyDegreesEachSide() throws Exception {
        // Yaw -150: north at -30 degrees across the 180/-180 seam, east at exactly 60, south and west beyond.
        List<String> calls = drawLocatorBar(UUID.randomUUID(), -150.0F);

        // Only N and E follow the sprite calls, so a letter at exactly 60 degrees is still drawn.
        // Both letters are white with full alpha at y 209.
        assertEquals(List.of("text N 113 209 #FFFFFFFF", "text E 243 209 #FFFFFFFF"), calls.subList(5, calls.size()));
    }

    @Test
    void startReadsTheConfigThatTurnsTheLettersOff() throws Exception {
        // The Fabric Loader stub reports config under the working directory as the config folder.
        // The file has to exist before drawLocatorBar starts the mod, which runs load.
        Path config = Files.createDirectories(Path.of("config")).resolve("headtracker.properties");
        Files.writeString(config, "showCardinalDirections=false\n");
        try {
            // With the letters off, the whole call list is just the five sprite lines.
            assertEquals(SPRITES, drawLocatorBar(UUID.randomUUID(), -150.0F));
        } finally {
            // The field is static, and load leaves it alone when no file exists. Without this
            // reset, later tests in the same JVM would still see the letters off.
            Files.delete(config);
            HeadTrackerConfig.showCardinalDirections = true;
        }
    }
}
