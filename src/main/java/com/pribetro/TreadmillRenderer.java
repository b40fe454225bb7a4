package com.pribetro;

import com.geckolib.renderer.GeoBlockRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The cache holds one entity. It is rebuilt whenever the captured mob id differs from the last one
 * drawn here.
 */
public class TreadmillRenderer extends GeoBlockRenderer<TreadmillBlockEntity, BlockEntityRenderState> {
    
    // Cache rendered entities to avoid recreating them every frame
    @Nullable
    private Entity cachedEntity = null;
    /**
     * A null cachedEntity with a non-null id means the id had no usable entity type. Creation is
     * then retried on every frame.
     */
    @Nullable
    private Identifier cachedMobId = null;
    
    public TreadmillRenderer(final BlockEntityRendererProvider.Context context) {
        super(context, new TreadmillModel());
    }
    
    @Override
    public void submit(BlockEntityRenderState renderState, PoseStack poseStack, SubmitNodeCollector nodeCollector, CameraRenderState camera) {
        // Render the normal treadmill model
        super.submit(renderState, poseStack, nodeCollector, camera);
        
        // Get block entity
        ClientLevel level = Minecraft.getInstance().level;
        // There is no client level when no world is loaded.
        if (level == null) return;
        
        // The render state carries only the position, so the captured mob is read from the block
        // entity in the client level.
        BlockEntity blockEntity = level.getBlockEntity(renderState.blockPos);
        if (!(blockEntity instanceof TreadmillBlockEntity treadmill)) return;
        
        // If there's a mob captured, render it on top
        if (treadmill.hasMob()) {
            Identifier mobId = treadmill.getCapturedMobId();
            // When hasMob is true but no id is set, nothing is drawn over the model.
            if (mobId == null) return;
            
            // Don't render mob if it's a warden - the model swaps the texture instead
            if (mobId.toString().equals("cute_power:baby_warden")) {
                return;
            }
            
            // Recreate entity if mob type changed OR if entity is null
            if (!mobId.equals(this.cachedMobId) || this.cachedEntity == null) {
                this.cachedMobId = mobId;
                // The cache is cleared first, so an id with no registered type draws nothing
                // rather than the previous mob.
                this.cachedEntity = null;
                
                // Get entity type from the registry
                BuiltInRegistries.ENTITY_TYPE.get(mobId)
                    .map(Holder::value)
                    .ifPresent(entityType -> {
                        // If creation yields no entity, the null check below skips drawing for
                        // this frame.
                        this.cachedEntity = entityType.create(level, EntitySpawnReason.LOAD);
                        if (this.cachedEntity instanceof Mob mob) {
                            // Only Mob subclasses can be made babies. Other entities are drawn as
                            // created.
                            mob.setBaby(true);
                        }
                    });
            }
            
            // If entity is still null, return
            if (this.cachedEntity == null) return;
            
            // Set the entity's tick counter from the game time to drive the walking animation
            this.cachedEntity.tickCount = (int) level.getGameTime();
            
            // Manually trigger walking animation by updating walk speed
            if (this.cachedEntity instanceof Mob mob) {
                // Ensure the entity thinks it's walking at a moderate speed
                mob.walkAnimation.setSpeed(1.5F);
                
                // Calculate walking animation based on the entity's tick counter
                float walkAnim = this.cachedEntity.tickCount * 0.15F; // Adjust speed multiplier here
                
                // Update walking animation
                mob.walkAnimation.update(walkAnim, 0.8F, 0.05F); // 0.8F = moderate walking
                
                // Keep body rotation neutral
                mob.yBodyRot = 0.0F;
                // Current and previous body rotation are both zeroed, so interpolating between
                // them adds no turning.
                mob.yBodyRotO = 0.0F;
            }
            
            // Set position to block center on the belt
            this.cachedEntity.setPos(renderState.blockPos.getX() + 0.5, renderState.blockPos.getY(), renderState.blockPos.getZ() + 0.5);
            
            // Render the entity using entity renderer
            var entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
            
            // Get partial tick for interpolation
            float partialTicks = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true);
            
            // Use extractEntity to create EntityRenderState, then submit it
            EntityRenderState entityRenderState = entityRenderDispatcher.extractEntity(this.cachedEntity, partialTicks);
            // The mob uses the treadmill block's light instead of a value from its own position.
            entityRenderState.lightCoords = renderState.lightCoords;
            
            // Push and pop are paired, so the translate, scale and rotation don't leak into later
            // rendering.
            poseStack.pushPose();
            
            // Center on the block horizontally
            poseStack.translate(0.5, 0.0875, 0.5);
            
            // Scale up the mob - large enough to be clearly visible
            // Belt height is about 5-6 pixels which is 0.078125
            // We need at least 7-8 pixels visible above that
            // But mob models have headroom, so scale up significantly
            poseStack.scale(0.45F, 0.45F, 0.45F);
            
            // Get block state to read the treadmill's facing direction
            BlockState blockState = level.getBlockState(renderState.blockPos);
            // This assumes the state at this position has FACING. getValue throws if the property
            // is absent.
            Direction facing = blockState.getValue(TreadmillBlock.FACING);
            
            // Rotate mob to match treadmill rotation
            float rotationAngle;
            // The angles are degrees about the Y axis. Vertical facings fall to the default and
            // match NORTH.
            switch (facing) {
                case NORTH -> rotationAngle = 270F; // North treadmill: flip left-right to face west
                case SOUTH -> rotationAngle = 90F;  // South treadmill: flip left-right to face east
                case EAST -> rotationAngle = 180F;   // East treadmill: flip left-right to face south
                case WEST -> rotationAngle = 0F;   // West treadmill: no rotation
                default -> rotationAngle = 270F;
            }
            // The rotation is applied after translate and scale, so the mob turns about the block
            // centre. That is why the submit below passes zero offsets.
            poseStack.mulPose(Axis.YP.rotationDegrees(rotationAngle));
            
            // Submit the entity render state
            entityRenderDispatcher.submit(entityRenderState, camera, 0, 0, 0, poseStack, nodeCollector);
            
            poseStack.popPose();
        }
    }
}
