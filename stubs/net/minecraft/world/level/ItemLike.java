// Stand-in for the host's interface net.minecraft.world.level.ItemLike.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
