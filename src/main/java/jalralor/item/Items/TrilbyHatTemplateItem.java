/*
 * Plain item with default properties; it adds no behaviour of its own.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class TrilbyHatTemplateItem extends Item {
    public TrilbyHatTemplateItem() {
        super(new Item.Properties());
    }
}
