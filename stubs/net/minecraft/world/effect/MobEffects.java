// Stand-in for Minecraft (not the real class).
package net.minecraft.world.effect;

public final class MobEffects {

    public static final MobEffect NAUSEA = new MobEffect();
    public static final MobEffect SLOWNESS = new MobEffect();
}
