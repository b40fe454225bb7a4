// Stand-in for Minecraft (not the real class).
package net.minecraft.client.renderer.blockentity.state;

import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.core.BlockPos;

/** Also a GeoRenderState, as GeckoLib makes every render state. */
public class BlockEntityRenderState implements GeoRenderState {

    public BlockPos blockPos;
    public int lightCoords;
}
