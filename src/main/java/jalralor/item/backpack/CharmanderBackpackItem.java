/*
 * Only forwards its backing block to TrainerBackpackItem, which supplies all of the item's
 * behaviour.
 */
package jalralor.item.backpack;

import net.minecraft.world.level.block.Block;

public class CharmanderBackpackItem extends TrainerBackpackItem {
    public CharmanderBackpackItem(Block backpackBlock) {
        super(backpackBlock);
    }
}
