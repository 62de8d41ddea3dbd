/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class PurpleFabricItem extends Item {
    public PurpleFabricItem() {
        super(new Item.Properties());
    }
}
