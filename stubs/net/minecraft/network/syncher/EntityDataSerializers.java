// Stand-in for Minecraft (not the real class).
package net.minecraft.network.syncher;

public final class EntityDataSerializers {

    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
}
