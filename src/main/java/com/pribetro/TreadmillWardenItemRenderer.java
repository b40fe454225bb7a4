/*
 * Draws the treadmill warden item from the cute_power treadmill_warden model and resizes it for
 * each display context. After GeckoLib's default pose adjustment, adjustRenderPose reads the
 * render perspective from the render state and applies a scale, offset and rotations that suit
 * that view.
 */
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
public class TreadmillWardenItemRenderer extends GeoItemRenderer<TreadmillWardenBlockItem> {
    public TreadmillWardenItemRenderer() {
        super(new DefaultedItemGeoModel<>(Identifier.fromNamespaceAndPath("cute_power", "treadmill_warden")));
    }

    @Override
    public void adjustRenderPose(RenderPassInfo<GeoRenderState> renderPassInfo) {
        super.adjustRenderPose(renderPassInfo);
        var perspective = renderPassInfo.renderState().getGeckolibData(DataTickets.ITEM_RENDER_PERSPECTIVE);
        if (perspective == ItemDisplayContext.GUI || perspective == ItemDisplayContext.FIXED) {
            // Inventory slots and item frames share an angled pose; pose steps compose in order,
            // so the 0.4 drop is applied after the 55% scale, which is 0.22 in unscaled units.
            renderPassInfo.poseStack().scale(0.55f, 0.55f, 0.55f);
            renderPassInfo.poseStack().translate(0f, -0.4f, 0f);
            renderPassInfo.poseStack().mulPose(Axis.XP.rotationDegrees(30f));
            renderPassInfo.poseStack().mulPose(Axis.YP.rotationDegrees(45f));
        } else if (perspective == ItemDisplayContext.GROUND) {
            // Dropped items are drawn at a quarter size with no offset.
            renderPassInfo.poseStack().scale(0.25f, 0.25f, 0.25f);
        } else if (perspective == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                perspective == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            renderPassInfo.poseStack().scale(0.4f, 0.4f, 0.4f);
            renderPassInfo.poseStack().translate(0f, -0.4f, 0f);
        } else {
            // Every other context, such as third-person hands or the head slot, gets 40% scale
            // lowered by 0.3.
            renderPassInfo.poseStack().scale(0.4f, 0.4f, 0.4f);
            renderPassInfo.poseStack().translate(0f, -0.3f, 0f);
        }
    }
}
