package com.pribetro;

import com.geckolib.constant.DataTickets;
import com.geckolib.model.DefaultedItemGeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.RenderPassInfo;
import com.mojang.math.Axis;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TreadmillItemRenderer extends GeoItemRenderer<TreadmillBlockItem> {
    
    public TreadmillItemRenderer() {
        super(new DefaultedItemGeoModel<>(Identifier.fromNamespaceAndPath("cute_power", "treadmill")));
    }
    
    @Override
    public void adjustRenderPose(RenderPassInfo<GeoRenderState> renderPassInfo) {
        super.adjustRenderPose(renderPassInfo);
        
        // Get the display perspective from render state
        ItemDisplayContext perspective = renderPassInfo.renderState().getGeckolibData(DataTickets.ITEM_RENDER_PERSPECTIVE);
        
        // Adjust scale and position based on how the item is held/displayed
        if (perspective == ItemDisplayContext.GUI || perspective == ItemDisplayContext.FIXED) {
            // Make it fit in the slot and sit on the ground perfectly
            // GUI/inventory display
            renderPassInfo.poseStack().scale(0.55f, 0.55f, 0.55f);
            // Move down so it sits on the ground plane of the slot (adjust Y offset here if needed)
            renderPassInfo.poseStack().translate(0, -0.4, 0);
            // Rotate to cancel isometric rotation (like crafting table)
            renderPassInfo.poseStack().mulPose(Axis.XP.rotationDegrees(30));
            renderPassInfo.poseStack().mulPose(Axis.YP.rotationDegrees(45));
        } else if (perspective == ItemDisplayContext.GROUND) {
            // Dropped on ground
            renderPassInfo.poseStack().scale(0.25f, 0.25f, 0.25f);
        } else if (perspective == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                   perspective == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            // Held in first person
            renderPassInfo.poseStack().scale(0.4f, 0.4f, 0.4f);
            // Move down so only top is visible
            renderPassInfo.poseStack().translate(0, -0.4, 0);
        } else {
            // Third person
            renderPassInfo.poseStack().scale(0.4f, 0.4f, 0.4f);
            // Move down so only top is visible
            renderPassInfo.poseStack().translate(0, -0.3, 0);
        }
    }
}
