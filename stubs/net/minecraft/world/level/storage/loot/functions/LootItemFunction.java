// Stand-in for the host's interface net.minecraft.world.level.storage.loot.functions.LootItemFunction.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;

public interface LootItemFunction {
    /**
     * The game's apply also takes a loot context.
     */
    ItemStack apply(ItemStack stack);

    interface Builder {
        LootItemFunction build();
    }
}
