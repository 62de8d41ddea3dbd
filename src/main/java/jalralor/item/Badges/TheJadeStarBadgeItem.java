/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheJadeStarBadgeItem extends Item {
    public TheJadeStarBadgeItem() {
        super(new Item.Properties());
    }
}
