// Stand-in for Minecraft (not the real class).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Holds its values as plain Java objects; also serves as a block entity's saved values. */
public class CompoundTag implements Tag, ValueInput, ValueOutput {

    private final Map<String, Object> values = new HashMap<>();

    @Override
    public void putString(String key, String value) { values.put(key, value); }

    @Override
    public void putInt(String key, int value) { values.put(key, value); }

    public void put(String key, Tag value) { values.put(key, value); }

    @Override
    public Optional<String> getString(String key) { return get(key, String.class); }

    public String getStringOr(String key, String defaultValue) { return getString(key).orElse(defaultValue); }

    public Optional<Integer> getInt(String key) { return get(key, Integer.class); }

    @Override
    public int getIntOr(String key, int defaultValue) { return getInt(key).orElse(defaultValue); }

    public Optional<ListTag> getList(String key) { return get(key, ListTag.class); }

    public boolean isEmpty() { return values.isEmpty(); }

    /**
     * Shallow: nested tags are shared, whereas the game's copy() copies each value.
     */
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    private <T> Optional<T> get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() { return values.hashCode(); }
}
