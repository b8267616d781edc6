/*
 * Clears fabric.mods, so the Fabric Loader stub reports no mods. A session holding waypoints is
 * set anyway, and the test expects XaeroWaypoints to report itself unavailable and to collect an
 * empty list.
 */
package dev.karton.headtracker;

import static dev.karton.headtracker.example.HeadTrackerExample.XAERO_WAYPOINTS;
import static dev.karton.headtracker.example.HeadTrackerExample.setXaeroWaypoints;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class XaeroWaypointsAbsentTest {
    @Test
    void readsNothingWhenXaerosMinimapIsNotLoaded() {
        System.clearProperty("fabric.mods");
        setXaeroWaypoints(XAERO_WAYPOINTS);

        assertFalse(XaeroWaypoints.isAvailable());
        assertEquals(List.of(), XaeroWaypoints.collect());
    }
}
