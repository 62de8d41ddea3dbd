/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class DarkBlueFabricItem extends Item {
    public DarkBlueFabricItem() {
        super(new Item.Properties());
    }
}
