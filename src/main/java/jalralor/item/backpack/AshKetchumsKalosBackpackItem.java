/*
 * Reuses TrainerBackpackItem unchanged and only forwards the block it places on shift-click.
 */
package jalralor.item.backpack;

import net.minecraft.world.level.block.Block;

public class AshKetchumsKalosBackpackItem extends TrainerBackpackItem {
    public AshKetchumsKalosBackpackItem(Block backpackBlock) {
        super(backpackBlock);
    }
}
