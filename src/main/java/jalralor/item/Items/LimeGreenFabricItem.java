/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class LimeGreenFabricItem extends Item {
    public LimeGreenFabricItem() {
        super(new Item.Properties());
    }
}
