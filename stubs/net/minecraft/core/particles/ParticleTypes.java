// Stand-in for Minecraft (not the real class).
package net.minecraft.core.particles;

public final class ParticleTypes {

    public static final SimpleParticleType SONIC_BOOM = new SimpleParticleType();
}
