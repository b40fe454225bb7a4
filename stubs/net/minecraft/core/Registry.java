// Stand-in for Minecraft (not the real class).
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {

    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();

    /**
     * A repeated id overwrites here; the game's registry rejects duplicate ids.
     */
    public void register(Identifier id, T value) {
        byId.put(id, new Holder.Reference<>(value));
        keys.put(value, id);
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return get(key.identifier());
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public Set<Identifier> keySet() {
        return byId.keySet();
    }
}
