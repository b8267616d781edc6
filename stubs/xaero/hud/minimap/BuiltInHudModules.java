package xaero.hud.minimap;

import xaero.hud.module.HudModule;

/** Stand-in for Xaero's Minimap's built-in HUD modules. */
public final class BuiltInHudModules {
    public static final HudModule MINIMAP = new HudModule();
}
