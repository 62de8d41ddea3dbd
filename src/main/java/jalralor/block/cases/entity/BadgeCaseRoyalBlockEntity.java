/*
 * Ties the shared badge-case collector block entity to the royal variant: it passes the royal
 * registered block-entity type to the parent and names the royal case item as the default.
 */
package jalralor.block.cases.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;

public class BadgeCaseRoyalBlockEntity extends BadgeCaseCollectorBlockEntity {
    public BadgeCaseRoyalBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.BADGE_CASE_ROYAL.get(), pos, state);
    }

    @Override
    protected Item getDefaultCaseItem() {
        return JalralorModItems.BADGE_CASE_ROYAL.get();
    }
}
