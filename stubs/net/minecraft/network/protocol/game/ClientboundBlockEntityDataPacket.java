// Stand-in for Minecraft (not the real class).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {

    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        // Carries no data, unlike the game's.
        return new ClientboundBlockEntityDataPacket();
    }
}
