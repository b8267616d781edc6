package xaero.hud.module;

/** Stand-in for a HUD module of Xaero's Minimap. */
public class HudModule {
}
