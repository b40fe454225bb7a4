// Stand-in for Minecraft (not the real class).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS, TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS;
    }
}
