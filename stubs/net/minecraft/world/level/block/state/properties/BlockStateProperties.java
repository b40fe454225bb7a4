// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {

    public static final EnumProperty<Direction> HORIZONTAL_FACING = new EnumProperty<>("facing");
}
