/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheRisingBadgeItem extends Item {
    public TheRisingBadgeItem() {
        super(new Item.Properties());
    }
}
