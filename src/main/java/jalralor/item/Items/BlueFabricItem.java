/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class BlueFabricItem extends Item {
    public BlueFabricItem() {
        super(new Item.Properties());
    }
}
