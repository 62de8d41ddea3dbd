/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class CyanFabricItem extends Item {
    public CyanFabricItem() {
        super(new Item.Properties());
    }
}
