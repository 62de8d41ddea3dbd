// Stand-in for the host's class net.minecraft.world.item.BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override
    public String getDescriptionId() {
        return getOrCreateDescriptionId().replaceFirst("^item\\.", "block.");
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    /** Places the block at the context's position (the clicked block, or the one beside it) and uses up one item. */
    public InteractionResult place(BlockPlaceContext context) {
        // Unlike the game, this only sets the block: no placement sound, no setPlacedBy call and
        // no stack data copied into a block entity.
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(context);
        if (state == null) return InteractionResult.FAIL;
        level.setBlock(pos, state, 11);
        if (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild) context.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
