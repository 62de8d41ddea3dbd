// Stand-in for the host's class net.minecraft.world.level.storage.DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Keeps each level's saved data by name for as long as the level lives; save() gives the tags. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> stored = new HashMap<>();
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            CompoundTag tag = stored.get(name);
            data = tag != null ? factory.deserializer().apply(tag, registries) : factory.constructor().get();
            cache.put(name, data);
        }
        return (T) data;
    }

    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        return cache.containsKey(name) || stored.containsKey(name) ? computeIfAbsent(factory, name) : null;
    }

    public void set(String name, SavedData data) {
        cache.put(name, data);
    }

    /** Writes each dirty entry to its stored tag; a later computeIfAbsent after clearing the cache reads it back. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                stored.put(name, data.save(new CompoundTag(), registries));
                data.setDirty(false);
            }
        });
    }
}
