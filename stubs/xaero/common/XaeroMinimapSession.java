package xaero.common;

import xaero.hud.HudSession;
import xaero.hud.minimap.module.MinimapSession;

/** Stand-in for Xaero's Minimap's current session, which whoever plays the host sets. */
public class XaeroMinimapSession extends HudSession {
    public static XaeroMinimapSession current;

    public XaeroMinimapSession(MinimapSession minimapSession) {
        super(minimapSession);
    }

    public static XaeroMinimapSession getCurrentSession() {
        return current;
    }
}
