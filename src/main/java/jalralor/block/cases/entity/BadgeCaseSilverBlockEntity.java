/*
 * Ties the shared badge-case collector block entity to the silver variant: it passes the silver
 * registered block-entity type to the parent and names the silver case item as the default.
 */
package jalralor.block.cases.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;

public class BadgeCaseSilverBlockEntity extends BadgeCaseCollectorBlockEntity {
    public BadgeCaseSilverBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.BADGE_CASE_SILVER.get(), pos, state);
    }

    @Override
    protected Item getDefaultCaseItem() {
        return JalralorModItems.BADGE_CASE_SILVER.get();
    }
}
