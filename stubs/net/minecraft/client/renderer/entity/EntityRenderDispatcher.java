// Stand-in for Minecraft (not the real class).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Matrix4f;

/** Draws nothing: keeps the last state submitted and the pose it was submitted in. */
public class EntityRenderDispatcher {

    @Nullable public EntityRenderState lastSubmitted;
    @Nullable public Matrix4f lastPose;

    /**
     * Fills only the type and baby flag; the game fills the state through the entity's renderer.
     */
    public EntityRenderState extractEntity(Entity entity, float partialTick) {
        EntityRenderState state = new EntityRenderState();
        state.entityType = entity.getType();
        state.isBaby = entity instanceof LivingEntity living && living.isBaby();
        return state;
    }

    public void submit(EntityRenderState state, CameraRenderState camera, double x, double y, double z,
            PoseStack poseStack, SubmitNodeCollector nodeCollector) {
        lastSubmitted = state;
        lastPose = new Matrix4f(poseStack.last().pose());
    }
}
