/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class TechnoChipItem extends Item {
    public TechnoChipItem() {
        super(new Item.Properties());
    }
}
