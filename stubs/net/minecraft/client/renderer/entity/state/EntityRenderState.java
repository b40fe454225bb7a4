// Stand-in for Minecraft (not the real class).
package net.minecraft.client.renderer.entity.state;

import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.world.entity.EntityType;

/** Also a GeoRenderState, as GeckoLib makes every render state. */
public class EntityRenderState implements GeoRenderState {

    public EntityType<?> entityType;
    public boolean isBaby;
    public int lightCoords;
}
