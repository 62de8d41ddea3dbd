/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheDarkBadgeItem extends Item {
    public TheDarkBadgeItem() {
        super(new Item.Properties());
    }
}
