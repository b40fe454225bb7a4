/*
 * Places the treadmill block and, on the server, reads a "CapturedMob" id string from the stack's
 * custom data and hands it to the newly placed treadmill block entity. The same string is shown as
 * a tooltip line. The item is also a GeckoLib animatable: it keeps its own instance cache,
 * registers one controller that never plays, and lazily supplies a single item renderer.
 */
package com.pribetro;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.object.PlayState;
import com.geckolib.util.GeckoLibUtil;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TreadmillBlockItem extends BlockItem implements GeoItem {
    /**
     * One cache per item instance, handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    public TreadmillBlockItem(Block block, Properties properties) {
        super(block, properties);
        // Done in the constructor so registration happens once for each item instance.
        GeoItem.registerSyncedAnimatable(this);
    }
    
    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        // Place the block normally
        boolean placed = super.placeBlock(context, state);
        
        // If placed successfully and we have captured mob data, pass it to the block entity
        if (placed && !context.getLevel().isClientSide()) {
            // Reached only on the server and only after a successful placement, so a failed
            // placement passes no mob data on.
            ItemStack stack = context.getItemInHand();
            CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
            if (customData != null && !customData.isEmpty()) {
                // copyTag works on a copy, so reading from it leaves the stack's component
                // untouched.
                var tag = customData.copyTag();
                // getString yields an Optional; when the key is missing nothing happens and the
                // treadmill keeps its default state.
                tag.getString("CapturedMob").ifPresent(mobId -> {
                    // Get the block entity and set the captured mob
                    BlockPos pos = context.getClickedPos();
                    BlockEntity blockEntity = context.getLevel().getBlockEntity(pos);
                    
                    // The type check skips the hand-off if the position holds no treadmill block
                    // entity.
                    if (blockEntity instanceof TreadmillBlockEntity treadmill) {
                        // tryParse returns null for a malformed id string, and that null is passed
                        // on as is.
                        treadmill.captureMobFromContainer(Identifier.tryParse(mobId));
                    }
                });
            }
        }
        
        return placed;
    }
    
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        // Check if this item has captured mob data
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null && !customData.isEmpty()) {
            // Get the CapturedMob string from the compound tag
            var tag = customData.copyTag();
            tag.getString("CapturedMob").ifPresent(mobId -> {
                // Always show as baby since all captured mobs are baby forms
                String mobName = mobId.substring(mobId.indexOf(':') + 1).replace('_', ' ');
                tooltipAdder.accept(Component.literal("Contains: Baby " + mobName).withStyle(ChatFormatting.GRAY));
            });
        }
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller's predicate always returns STOP, so no animation ever runs on the item.
        controllers.add(new AnimationController<>("item", 0, state -> PlayState.STOP));
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private TreadmillItemRenderer renderer;
            
            @Override
            public TreadmillItemRenderer getGeoItemRenderer() {
                // Built on first request and reused afterwards, so each provider makes at most one
                // renderer.
                if (this.renderer == null) {
                    this.renderer = new TreadmillItemRenderer();
                }
                return this.renderer;
            }
        });
    }
}
