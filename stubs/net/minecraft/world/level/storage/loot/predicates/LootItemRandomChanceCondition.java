// Stand-in for the host's record net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public record LootItemRandomChanceCondition(float probability) implements LootItemCondition {
    @Override
    public boolean test(RandomSource random) {
        return random.nextFloat() < probability;
    }

    public static LootItemCondition.Builder randomChance(float probability) {
        return () -> new LootItemRandomChanceCondition(probability);
    }
}
