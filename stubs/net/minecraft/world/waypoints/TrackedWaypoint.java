package net.minecraft.world.waypoints;

import com.mojang.datafixers.util.Either;

import java.util.UUID;

/** Stand-in for a Minecraft locator bar waypoint: its id is a player's UUID or a name. */
public record TrackedWaypoint(Either<UUID, String> id) {
}
