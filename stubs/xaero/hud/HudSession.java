package xaero.hud;

import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.module.HudModule;

/** Stand-in for a HUD session of Xaero's Minimap: the session of each module, here the minimap's. */
public class HudSession {
    private final MinimapSession minimapSession;

    public HudSession(MinimapSession minimapSession) {
        this.minimapSession = minimapSession;
    }

    public Object getSession(HudModule module) {
        return module == BuiltInHudModules.MINIMAP ? minimapSession : null;
    }
}
