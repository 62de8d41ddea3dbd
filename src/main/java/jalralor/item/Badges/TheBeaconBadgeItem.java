/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheBeaconBadgeItem extends Item {
    public TheBeaconBadgeItem() {
        super(new Item.Properties());
    }
}
