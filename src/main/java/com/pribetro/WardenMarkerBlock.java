package com.pribetro;

import net.minecraft.world.level.block.Block;

/** Marks an ancient city that has already had its Baby Zombie Warden. */
public class WardenMarkerBlock extends Block {

    /**
     * Has no behaviour of its own; only its presence at a city's marker spot counts.
     */
    public WardenMarkerBlock(Properties properties) {
        super(properties);
    }
}
