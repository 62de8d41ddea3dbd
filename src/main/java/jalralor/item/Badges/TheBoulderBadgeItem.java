/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheBoulderBadgeItem extends Item {
    public TheBoulderBadgeItem() {
        super(new Item.Properties());
    }
}
