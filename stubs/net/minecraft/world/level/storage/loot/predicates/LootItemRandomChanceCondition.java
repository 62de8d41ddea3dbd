// Stand-in for the host's record net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition.
package net.minecraft.world.level.storage.loot.predicates;

public record LootItemRandomChanceCondition(float probability) implements LootItemCondition {
    public static LootItemCondition.Builder randomChance(float probability) {
        return () -> new LootItemRandomChanceCondition(probability);
    }
}
