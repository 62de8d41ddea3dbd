/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class GrayFabricItem extends Item {
    public GrayFabricItem() {
        super(new Item.Properties());
    }
}
