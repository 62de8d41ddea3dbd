/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheIceBadgePaldeaItem extends Item {
    public TheIceBadgePaldeaItem() {
        super(new Item.Properties());
    }
}
