// Stand-in for Minecraft (not the real class).
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable public ClientLevel level;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft getInstance() { return INSTANCE; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /**
     * Partial tick is always 0, unlike the game's tracker.
     */
    public DeltaTracker getDeltaTracker() { return runsNormally -> 0f; }
}
