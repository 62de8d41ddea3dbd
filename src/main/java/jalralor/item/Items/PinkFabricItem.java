/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class PinkFabricItem extends Item {
    public PinkFabricItem() {
        super(new Item.Properties());
    }
}
