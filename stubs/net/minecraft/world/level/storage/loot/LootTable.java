// Stand-in for the host's class net.minecraft.world.level.storage.loot.LootTable.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = new ArrayList<>(pools);
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public void addPool(LootPool pool) {
        pools.add(pool);
    }

    /** Stand-in accessor: the pools in order, so tests can see what was added. */
    public List<LootPool> pools() {
        return pools;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public LootTable build() {
            return new LootTable(pools);
        }
    }
}
