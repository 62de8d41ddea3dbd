/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheRockBadgePathofLegendsItem extends Item {
    public TheRockBadgePathofLegendsItem() {
        super(new Item.Properties());
    }
}
