package net.minecraft.world.entity;

/** Stand-in for a Minecraft entity: the camera's yaw. */
public class Entity {
    public float yaw;

    /**
     * The partial tick is ignored here; Minecraft's entity blends its previous and current yaw by
     * it.
     */
    public float getViewYRot(float partialTick) {
        return yaw;
    }
}
