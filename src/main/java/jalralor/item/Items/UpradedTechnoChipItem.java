/*
 * Item with default properties and no behaviour beyond the base class.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class UpradedTechnoChipItem extends Item {
    public UpradedTechnoChipItem() {
        super(new Item.Properties());
    }
}
