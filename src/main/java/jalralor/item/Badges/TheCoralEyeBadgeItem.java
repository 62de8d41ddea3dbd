/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheCoralEyeBadgeItem extends Item {
    public TheCoralEyeBadgeItem() {
        super(new Item.Properties());
    }
}
