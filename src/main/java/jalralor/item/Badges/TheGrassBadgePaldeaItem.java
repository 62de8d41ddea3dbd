/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Badges;

import net.minecraft.world.item.Item;

public class TheGrassBadgePaldeaItem extends Item {
    public TheGrassBadgePaldeaItem() {
        super(new Item.Properties());
    }
}
