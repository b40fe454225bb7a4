// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level.gameevent;

public final class GameEvent {

    public static final GameEvent SHRIEK = new GameEvent();
}
