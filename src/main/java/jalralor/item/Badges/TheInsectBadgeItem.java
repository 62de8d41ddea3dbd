/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheInsectBadgeItem extends Item {
    public TheInsectBadgeItem() {
        super(new Item.Properties());
    }
}
