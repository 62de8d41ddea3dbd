/*
 * Relies wholly on TrainerBackpackItem and passes up the block placed by shift-right-clicking a
 * block face.
 */
package jalralor.item.backpack;

import net.minecraft.world.level.block.Block;

public class TrainerBackpackYellowItem extends TrainerBackpackItem {
    public TrainerBackpackYellowItem(Block backpackBlock) {
        super(backpackBlock);
    }
}
