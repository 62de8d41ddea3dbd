/*
 * Charcoal badge case block entity. It reuses all storage, lid and sync logic from
 * BadgeCaseCollectorBlockEntity and changes only the registered type and the item used when no
 * case item was stored.
 */
package jalralor.block.cases.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;

public class BadgeCaseCharcoalBlockEntity extends BadgeCaseCollectorBlockEntity {

    public BadgeCaseCharcoalBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.BADGE_CASE_CHARCOAL.get(), pos, state);
    }

    @Override
    protected Item getDefaultCaseItem() {
        return JalralorModItems.BADGE_CASE_CHARCOAL.get();
    }
}
