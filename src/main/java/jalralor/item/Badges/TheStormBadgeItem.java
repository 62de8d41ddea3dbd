/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheStormBadgeItem extends Item {
    public TheStormBadgeItem() {
        super(new Item.Properties());
    }
}
