// Stand-in for Minecraft (not the real class).
package net.minecraft.world;

public interface ContainerListener {

    void containerChanged(Container container);
}
