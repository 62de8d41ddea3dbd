/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheRainbowBadgeItem extends Item {
    public TheRainbowBadgeItem() {
        super(new Item.Properties());
    }
}
