/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class GreenFabricItem extends Item {
    public GreenFabricItem() {
        super(new Item.Properties());
    }
}
