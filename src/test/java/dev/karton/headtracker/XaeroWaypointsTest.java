/*
 * Marks only Xaero's Minimap as loaded and checks what XaeroWaypoints.collect returns as the
 * example host replaces the current Xaero session.
 */
package dev.karton.headtracker;

import static dev.karton.headtracker.example.HeadTrackerExample.XAERO_WAYPOINTS;
import static dev.karton.headtracker.example.HeadTrackerExample.setXaeroWaypoints;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.waypoint.WaypointColor;

class XaeroWaypointsTest {
    @Test
    void readsEnabledWaypointsOfTheCurrentSession() {
        // The Fabric Loader stub reports a mod as loaded only when its id appears in this
        // comma-separated property.
        System.setProperty("fabric.mods", "xaerominimap");
        assertTrue(XaeroWaypoints.isAvailable());
        assertEquals(List.of(), XaeroWaypoints.collect());

        setXaeroWaypoints(XAERO_WAYPOINTS);
        // Of the four example waypoints, the disabled one and the deleted one are dropped. Colours
        // gain full alpha, so 0x55FFFF becomes 0xFF55FFFF. A null name, initials and colour become
        // empty strings and white, 0xFFFFFFFF.
        assertEquals(List.of(
                new XaeroWaypoints.Waypoint(100, 64, -200, "Home", "H", 0xFF55FFFF),
                new XaeroWaypoints.Waypoint(-40, 70, 12, "", "", 0xFFFFFFFF)), XaeroWaypoints.collect());

        // A new session gets a new collector, which reads that session's waypoints.
        setXaeroWaypoints(new Waypoint(1, 2, 3, "Spawn", "S", new WaypointColor(0x5555FF), false, false));
        assertEquals(List.of(new XaeroWaypoints.Waypoint(1, 2, 3, "Spawn", "S", 0xFF5555FF)), XaeroWaypoints.collect());
    }
}
