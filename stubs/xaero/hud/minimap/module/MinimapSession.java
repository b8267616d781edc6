package xaero.hud.minimap.module;

import java.util.List;

import xaero.common.minimap.waypoints.Waypoint;

/** Stand-in for Xaero's Minimap's minimap session: the waypoints of the world being played. */
public record MinimapSession(List<Waypoint> waypoints) {
}
