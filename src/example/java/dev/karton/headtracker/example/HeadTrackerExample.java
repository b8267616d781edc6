package dev.karton.headtracker.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.datafixers.util.Either;

import dev.karton.headtracker.XaeroWaypoints;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.waypoints.TrackedWaypoint;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.minimap.waypoint.WaypointColor;

/**
 * Plays the host, Minecraft with Fabric Loader and Xaero's Minimap: starts the mod as fabric.mod.json says, draws a
 * locator bar through the mixin's handlers as the woven LocatorBar would, and prints what was drawn and read.
 */
public final class HeadTrackerExample {
    /** Enabled, disabled, deleted, and with no colour, name or initials. */
    public static final Waypoint[] XAERO_WAYPOINTS = {
        new Waypoint(100, 64, -200, "Home", "H", new WaypointColor(0x55FFFF), false, false),
        new Waypoint(8, 12, 30, "Mine", "M", new WaypointColor(0xFFAA00), true, false),
        new Waypoint(-500, 80, 500, "Old base", "OB", new WaypointColor(0xAA00AA), false, true),
        new Waypoint(-40, 70, 12, null, null, null, false, false)
    };

    private HeadTrackerExample() {
    }

    public static void main(String[] args) throws Exception {
        // The stub FabricLoader reads the loaded mod ids from this property, and the Xaero tests
        // show isAvailable following it.
        System.setProperty("fabric.mods", "headtracker,xaerominimap");
        System.out.println("Locator bar, camera yaw -150:");
        // At yaw -150, north and east fall within the bar, so the printout includes letters.
        drawLocatorBar(UUID.randomUUID(), -150.0F).forEach(call -> System.out.println("  " + call));

        setXaeroWaypoints(XAERO_WAYPOINTS);
        System.out.println("Xaero's Minimap available: " + XaeroWaypoints.isAvailable());
        for (XaeroWaypoints.Waypoint waypoint : XaeroWaypoints.collect()) {
            System.out.printf("  \"%s\" (%s) at %d %d %d #%08X%n", waypoint.name(), waypoint.initials(),
                    waypoint.x(), waypoint.y(), waypoint.z(), waypoint.color());
        }
    }

    /**
     * Starts the mod with the player in the tab list and the camera at the yaw, then draws on a 320x240 screen a
     * waypoint of the player at 120 213, one of a player who isn't listed at 180 213, a 7x5 arrow at 121 208, and
     * the end of the bar. Returns the draw calls that the renderer recorded.
     */
    public static List<String> drawLocatorBar(UUID player, float yaw) throws Exception {
        // The Minecraft instance is shared, so each call replaces the connection, the tab list
        // with it, and the camera left by the call before.
        Minecraft mc = Minecraft.getInstance();
        mc.connection = new ClientPacketListener();
        // Only this player is listed, so the second waypoint's random UUID finds no PlayerInfo and
        // keeps its sprite.
        mc.connection.tabList.put(player, new PlayerInfo(new Identifier("minecraft", "skins/alex"), true));
        mc.cameraEntity = new Entity();
        mc.cameraEntity.yaw = yaw;
        mc.guiScaledHeight = 240;

        JsonObject mod = readJson("fabric.mod.json");
        // Only the first client entrypoint is started; its start loads the config, so a properties
        // file written beforehand takes effect here.
        String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        // The mixin class is the config's package plus its first client mixin name. It is built by
        // reflection, and its handlers are called by hand.
        JsonObject mixins = readJson(mod.getAsJsonArray("mixins").get(0).getAsString());
        Object mixin = Class.forName(mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString())
                .getConstructor().newInstance();

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320);
        Identifier waypointSprite = new Identifier("minecraft", "hud/locator_bar_dot/default_0");
        TrackedWaypoint listed = new TrackedWaypoint(Either.left(player));
        // Colours carry no alpha byte: sprites passed through keep 0x0055FF55, while the test
        // expects the face's border opaque.
        blitSprite(mixin, graphics, listed, waypointSprite, 120, 213, 9, 9, 0x55FF55);
        blitSprite(mixin, graphics, new TrackedWaypoint(Either.left(UUID.randomUUID())), waypointSprite, 180, 213, 9, 9, 0xFF5555);
        // The arrow uses the same listed waypoint as the first dot, yet the test expects the arrow
        // sprite to pass through unchanged.
        blitSprite(mixin, graphics, listed, new Identifier("minecraft", "hud/locator_bar_arrow_up"), 121, 208, 7, 5, 0x55FF55);
        DeltaTracker deltaTracker = runsNormally -> 1.0F;
        // Called after the three sprites, so any letter text follows the five sprite calls that
        // the tests slice off.
        handler(mixin, "headtracker$renderCardinalDirections").invoke(mixin, graphics, deltaTracker, new CallbackInfo("extractRenderState", false));
        // This is the renderer's own list, not a copy.
        return graphics.calls;
    }

    /** A blitSprite call of the locator bar, wrapped by the mixin, with the waypoint being drawn as its local. */
    private static void blitSprite(Object mixin, GuiGraphicsExtractor graphics, TrackedWaypoint waypoint, Identifier sprite, int x, int y, int width, int height, int color) throws Exception {
        // The handler must pass the receiver and blitSprite's seven arguments to call() in exactly
        // this order.
        Operation<Void> original = call -> {
            ((GuiGraphicsExtractor) call[0]).blitSprite((RenderPipeline) call[1], (Identifier) call[2], (int) call[3], (int) call[4], (int) call[5], (int) call[6], (int) call[7]);
            return null;
        };
        // Arguments are the receiver and blitSprite's arguments, then the original operation, then
        // the waypoint local, matching the handler's parameter order.
        handler(mixin, "headtracker$renderPlayerHead").invoke(mixin, graphics, new RenderPipeline("gui_textured"), sprite, x, y, width, height, color, original, waypoint);
    }

    public static void setXaeroWaypoints(Waypoint... waypoints) {
        // This replaces the session for every later reader. List.of throws on a null element.
        XaeroMinimapSession.current = new XaeroMinimapSession(new MinimapSession(List.of(waypoints)));
    }

    /**
     * This takes the first declared method with the name, so an overload would be picked in
     * unspecified order. Inherited methods are not searched.
     */
    private static Method handler(Object mixin, String name) throws NoSuchMethodException {
        for (Method method : mixin.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                // Needed for handlers that are not public.
                method.setAccessible(true);
                return method;
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static JsonObject readJson(String resource) throws Exception {
        // The leading slash resolves from the classpath root. A missing resource gives a null
        // stream, which fails here.
        try (Reader reader = new InputStreamReader(HeadTrackerExample.class.getResourceAsStream("/" + resource))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
