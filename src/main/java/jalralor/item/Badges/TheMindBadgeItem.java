/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheMindBadgeItem extends Item {
    public TheMindBadgeItem() {
        super(new Item.Properties());
    }
}
