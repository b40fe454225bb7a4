// Stand-in for Minecraft (not the real class).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Keeps where the mob is asked to go; the stand-in world does not move it. */
public class PathNavigation {

    @Nullable private Vec3 target;

    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        target = entity.position();
        return true;
    }

    public void stop() { target = null; }

    public boolean isInProgress() { return target != null; }
}
