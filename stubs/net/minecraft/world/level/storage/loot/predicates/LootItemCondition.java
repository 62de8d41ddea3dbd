// Stand-in for the host's interface net.minecraft.world.level.storage.loot.predicates.LootItemCondition.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
    interface Builder {
        LootItemCondition build();
    }
}
