package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Minecraft's connection to a server: holds the tab list. */
public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> tabList = new HashMap<>();

    public PlayerInfo getPlayerInfo(UUID id) {
        return tabList.get(id);
    }
}
