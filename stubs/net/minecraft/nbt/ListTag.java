// Stand-in for Minecraft (not the real class).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Optional;

public class ListTag extends ArrayList<Tag> implements Tag {

    public Optional<CompoundTag> getCompound(int index) {
        return get(index) instanceof CompoundTag tag ? Optional.of(tag) : Optional.empty();
    }
}
