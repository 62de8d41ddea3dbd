/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheIcebergBadgeItem extends Item {
    public TheIcebergBadgeItem() {
        super(new Item.Properties());
    }
}
