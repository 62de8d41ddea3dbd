/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheQuakeBadgeItem extends Item {
    public TheQuakeBadgeItem() {
        super(new Item.Properties());
    }
}
