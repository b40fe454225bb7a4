// Stand-in for Minecraft (not the real class).
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public class StateDefinition<O, S> {

    public static class Builder<O, S> {

        /** The block's properties, not yet set. */
        public final Map<EnumProperty<?>, Object> properties = new HashMap<>();

        public Builder<O, S> add(EnumProperty<?>... added) {
            for (EnumProperty<?> property : added) properties.put(property, null);
            return this;
        }
    }
}
