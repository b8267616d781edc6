/*
 * Reads waypoints from an optional minimap mod entirely through reflection, so this class loads
 * and runs whether or not that mod is present. resolve asks the Fabric loader for either mod id,
 * then looks up every needed class, method and field once, and sets available only if all required
 * lookups succeed. collect then gets the current HUD session and its minimap session, and reuses
 * or rebuilds a collector for that session. It converts each enabled, non-deleted entry into an
 * immutable Waypoint record. Any reflective or runtime failure during collection switches the
 * integration off for the rest of the run.
 */
package dev.karton.headtracker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Minimal, reflection-based bridge to Xaero's Minimap waypoints, resolved once at first use. Everything is looked
 * up reflectively so that nothing breaks when neither Xaero's Minimap nor Xaero's Minimap Fair is installed.
 */
public final class XaeroWaypoints {
    /**
     * A single Xaero's Minimap waypoint, with its color already resolved to an opaque 0xAARRGGBB color.
     */
    public record Waypoint(int x, int y, int z, String name, String initials, int color) {
    }

    /**
     * The same reflective lookups are used whichever of these two ids is loaded; one match is
     * enough to attempt them.
     */
    private static final String[] MOD_IDS = {"xaerominimap", "xaerominimapfair"};

    /**
     * resolved is set at the very start of the first resolve call, so lookups are never retried.
     * available turns true only after all required lookups succeed, and collect may later reset it
     * to false.
     */
    private static boolean resolved;
    private static boolean available;

    /**
     * These handles are filled by resolve and only read by collect once available is true.
     */
    private static Method getCurrentSession;
    private static Method getModuleSession;
    private static Object minimapModule;
    private static Constructor<?> collectorConstructor;
    private static Method collect;

    private static Method waypointGetX;
    private static Method waypointGetY;
    private static Method waypointGetZ;
    private static Method waypointGetName;
    private static Method waypointGetInitials;
    private static Method waypointIsDisabled;
    private static Method waypointGetColor;
    /**
     * Stays null when the waypoint class lacks this method, in which case collect skips the
     * deleted check.
     */
    private static Method waypointIsEffectivelyDeleted;
    private static Method colorGetHex;

    /**
     * The minimap session waypoints are currently being collected for, and the collector created for it. When the
     * session object changes, the cached collector, which captures the session it was constructed with, is
     * re-created.
     */
    private static Object cachedSession;
    private static Object cachedCollector;

    private XaeroWaypoints() {
    }

    /**
     * @return whether Xaero's Minimap (or Xaero's Minimap Fair) is loaded and its waypoint API resolved.
     */
    public static boolean isAvailable() {
        // Triggers the one-time resolution, so the first call may load classes and write a log
        // line.
        resolve();
        return available;
    }

    /**
     * Collects all currently-enabled, non-deleted waypoints from Xaero's minimap. Returns an empty
     * list if Xaero's Minimap isn't loaded or waypoints can't be read for any reason.
     */
    public static List<Waypoint> collect() {
        resolve();
        if (!available) {
            return List.of();
        }

        try {
            // Static method, hence the null receiver.
            Object session = getCurrentSession.invoke(null);
            // Without a session, the cached pair is dropped so a later session is never matched
            // against a stale collector.
            if (session == null) {
                cachedSession = null;
                cachedCollector = null;
                return List.of();
            }
            Object minimapSession = getModuleSession.invoke(session, minimapModule);
            if (minimapSession == null) {
                cachedSession = null;
                cachedCollector = null;
                return List.of();
            }

            // Identity comparison: any new session object gets a fresh collector, even if it would
            // compare equal.
            if (cachedCollector == null || cachedSession != minimapSession) {
                cachedCollector = collectorConstructor.newInstance(minimapSession);
                cachedSession = minimapSession;
            }

            List<Object> raw = new ArrayList<>();
            // The collector appends its results into the list passed in rather than returning one.
            collect.invoke(cachedCollector, raw);
            if (raw.isEmpty()) {
                return List.of();
            }

            List<Waypoint> waypoints = new ArrayList<>(raw.size());
            for (Object entry : raw) {
                // The cast unboxes the reflected Boolean; null entries and disabled waypoints are
                // left out.
                if (entry == null || (boolean) waypointIsDisabled.invoke(entry)) {
                    continue;
                }
                if (waypointIsEffectivelyDeleted != null && (boolean) waypointIsEffectivelyDeleted.invoke(entry)) {
                    continue;
                }

                Object color = waypointGetColor.invoke(entry);
                // A missing color falls back to white. For example, hex 0x3366CC becomes
                // 0xFF3366CC below, and a null color yields 0xFFFFFFFF.
                int hex = color != null ? (int) colorGetHex.invoke(color) : 0xFFFFFF;
                String initials = (String) waypointGetInitials.invoke(entry);
                String name = (String) waypointGetName.invoke(entry);
                // Null name or initials become empty strings, so records never hold null text.
                waypoints.add(new Waypoint(
                        (int) waypointGetX.invoke(entry),
                        (int) waypointGetY.invoke(entry),
                        (int) waypointGetZ.invoke(entry),
                        name != null ? name : "",
                        initials != null ? initials : "",
                        0xFF000000 | hex
                ));
            }
            return waypoints;
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Clearing available makes every later collect return an empty list at once, because
            // resolve never repeats its lookups.
            available = false;
            cachedSession = null;
            cachedCollector = null;
            HeadTrackerMod.LOGGER.warn("Xaero's Minimap waypoint lookup failed, disabling the integration", e);
            return List.of();
        }
    }

    /**
     * synchronized together with the early-set flag means the lookups run at most once. An absent
     * mod or a thrown lookup leaves the class unavailable for good.
     */
    private static synchronized void resolve() {
        if (resolved) {
            return;
        }
        resolved = true;

        boolean loaded = false;
        for (String modId : MOD_IDS) {
            if (FabricLoader.getInstance().isModLoaded(modId)) {
                loaded = true;
                break;
            }
        }
        if (!loaded) {
            return;
        }

        // If any required class or member is missing, the exception skips the remaining lookups
        // and available stays false.
        try {
            getCurrentSession = Class.forName("xaero.common.XaeroMinimapSession").getMethod("getCurrentSession");

            Class<?> hudModule = Class.forName("xaero.hud.module.HudModule");
            getModuleSession = Class.forName("xaero.hud.HudSession").getMethod("getSession", hudModule);
            // Static field, read with a null instance.
            minimapModule = Class.forName("xaero.hud.minimap.BuiltInHudModules").getField("MINIMAP").get(null);

            Class<?> minimapSession = Class.forName("xaero.hud.minimap.module.MinimapSession");
            Class<?> collector = Class.forName("xaero.hud.minimap.waypoint.WaypointCollector");
            collectorConstructor = collector.getConstructor(minimapSession);
            collect = collector.getMethod("collect", List.class);

            Class<?> waypoint = Class.forName("xaero.common.minimap.waypoints.Waypoint");
            waypointGetX = waypoint.getMethod("getX");
            waypointGetY = waypoint.getMethod("getY");
            waypointGetZ = waypoint.getMethod("getZ");
            waypointGetName = waypoint.getMethod("getName");
            waypointGetInitials = waypoint.getMethod("getInitials");
            waypointIsDisabled = waypoint.getMethod("isDisabled");
            waypointGetColor = waypoint.getMethod("getWaypointColor");
            // Optional: not every Xaero's Minimap version has this method.
            waypointIsEffectivelyDeleted = optionalMethod(waypoint, "isEffectivelyDeleted");

            colorGetHex = Class.forName("xaero.hud.minimap.waypoint.WaypointColor").getMethod("getHex");

            available = true;
            HeadTrackerMod.LOGGER.info("Xaero's Minimap detected, border mode will show its waypoints");
        } catch (ReflectiveOperationException | RuntimeException e) {
            HeadTrackerMod.LOGGER.warn("Xaero's Minimap is present but its waypoint API didn't resolve", e);
        }
    }

    /**
     * Returns null rather than throwing when no public no-argument method of that name exists.
     * Other reflection errors still reach the catch in resolve.
     */
    private static Method optionalMethod(Class<?> owner, String name) {
        try {
            return owner.getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
