/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheVoltageBadgeItem extends Item {
    public TheVoltageBadgeItem() {
        super(new Item.Properties());
    }
}
