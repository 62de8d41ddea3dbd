/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class RedFabricItem extends Item {
    public RedFabricItem() {
        super(new Item.Properties());
    }
}
