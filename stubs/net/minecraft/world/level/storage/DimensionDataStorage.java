// Stand-in for the host's class net.minecraft.world.level.storage.DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.saveddata.SavedData;

/** Keeps each level's saved data by name for as long as the level lives. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(HolderLookup.Provider registries) {
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            data = factory.constructor().get();
            cache.put(name, data);
        }
        return (T) data;
    }

    public void set(String name, SavedData data) {
        cache.put(name, data);
    }
}
