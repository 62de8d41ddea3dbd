/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class WhiteFabricItem extends Item {
    public WhiteFabricItem() {
        super(new Item.Properties());
    }
}
