package xaero.hud.minimap.waypoint;

/** Stand-in for a waypoint colour of Xaero's Minimap, as 0xRRGGBB. */
public record WaypointColor(int hex) {
    public int getHex() {
        return hex;
    }
}
