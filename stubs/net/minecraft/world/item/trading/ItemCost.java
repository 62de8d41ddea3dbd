// Stand-in for the host's record net.minecraft.world.item.trading.ItemCost.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/**
 * No component predicate or stack, unlike Minecraft's.
 */
public record ItemCost(Item item, int count) {
    public ItemCost(ItemLike item, int count) {
        this(item.asItem(), count);
    }

    public ItemCost(ItemLike item) {
        this(item, 1);
    }
}
