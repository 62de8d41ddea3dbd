// Stand-in for the host's class net.neoforged.fml.ModList.
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new LinkedHashSet<>(Set.of("minecraft", "neoforge"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Stand-in: marks a mod as loaded (the launcher adds the mod it starts). */
    public void add(String modId) {
        loaded.add(modId);
    }
}
