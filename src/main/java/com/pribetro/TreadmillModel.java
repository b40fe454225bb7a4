/*
 * Supplies GeckoLib assets for the treadmill, with resource paths built under the "item" subtype.
 * The texture is chosen on each render by looking up the block entity at the render state's
 * position in the client level. A treadmill holding a baby warden gets the warden texture, and
 * everything else gets the default one.
 */
package com.pribetro;

import com.geckolib.model.DefaultedBlockGeoModel;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TreadmillModel extends DefaultedBlockGeoModel<TreadmillBlockEntity> {
    private static final Identifier WARDEN_TEXTURE = Identifier.fromNamespaceAndPath("cute_power", "textures/item/treadmill_warden.png");
    
    public TreadmillModel() {
        super(Identifier.fromNamespaceAndPath("cute_power", "treadmill"));
    }
    
    @Override
    protected String subtype() {
        // The defaulted model builds its resource paths from this subtype.
        return "item";
    }
    
    @Override
    public Identifier getTextureResource(GeoRenderState renderState) {
        // Check if the block entity has a Warden captured
        ClientLevel level = Minecraft.getInstance().level;
        
        // Only BlockEntityRenderState has blockPos, not GeoRenderState
        if (level != null && renderState instanceof BlockEntityRenderState beRenderState) {
            // Only block entity renders reach this lookup. Item renders carry no position and get
            // the default texture.
            BlockEntity blockEntity = level.getBlockEntity(beRenderState.blockPos);
            if (blockEntity instanceof TreadmillBlockEntity treadmill) {
                Identifier capturedMobId = treadmill.getCapturedMobId();
                // Exact match on the full namespaced id; a null id or any other mob falls through
                // to the default texture.
                if (capturedMobId != null && capturedMobId.toString().equals("cute_power:baby_warden")) {
                    // Use the Warden texture from item folder
                    return WARDEN_TEXTURE;
                }
            }
        }
        
        // Use default texture
        return super.getTextureResource(renderState);
    }
}
