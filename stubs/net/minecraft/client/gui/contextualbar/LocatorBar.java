package net.minecraft.client.gui.contextualbar;

/** Stand-in for Minecraft's locator bar, the mixin's target; the example plays its woven calls. */
public class LocatorBar {
}
