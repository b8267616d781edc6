package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint type, which the host calls at start. */
public interface ClientModInitializer {
    void onInitializeClient();
}
