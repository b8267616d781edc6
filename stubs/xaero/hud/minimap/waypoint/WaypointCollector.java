package xaero.hud.minimap.waypoint;

import java.util.List;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.module.MinimapSession;

/** Stand-in for Xaero's Minimap's waypoint collector: hands on its session's waypoints as they are. */
public record WaypointCollector(MinimapSession session) {
    public void collect(List<Waypoint> destination) {
        destination.addAll(session.waypoints());
    }
}
