/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheZephyrBadgeItem extends Item {
    public TheZephyrBadgeItem() {
        super(new Item.Properties());
    }
}
