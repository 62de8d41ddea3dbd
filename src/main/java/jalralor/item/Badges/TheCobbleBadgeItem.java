/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheCobbleBadgeItem extends Item {
    public TheCobbleBadgeItem() {
        super(new Item.Properties());
    }
}
