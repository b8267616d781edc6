package xaero.common.minimap.waypoints;

import xaero.hud.minimap.waypoint.WaypointColor;

/** Stand-in for a waypoint of Xaero's Minimap. */
public record Waypoint(int x, int y, int z, String name, String initials, WaypointColor color, boolean disabled, boolean deleted) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public String getName() {
        return name;
    }

    public String getInitials() {
        return initials;
    }

    public WaypointColor getWaypointColor() {
        return color;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isEffectivelyDeleted() {
        return deleted;
    }
}
