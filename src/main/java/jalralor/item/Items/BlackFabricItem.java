/*
 * Plain crafting-style item with default properties and no added behaviour.
 */
package jalralor.item.Items;

import net.minecraft.world.item.Item;

public class BlackFabricItem extends Item {
    public BlackFabricItem() {
        super(new Item.Properties());
    }
}
