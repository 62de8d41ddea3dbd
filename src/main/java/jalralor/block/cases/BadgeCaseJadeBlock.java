/*
 * Jade badge case variant that keeps the parent's placement, shape, lid ticking, menu opening and
 * drops, supplying only its codec and entity class.
 */
package jalralor.block.cases;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.block.cases.entity.BadgeCaseJadeBlockEntity;

/**
 * Behaviour comes entirely from BadgeCaseCollectorBlock; this variant only builds its own block
 * entity.
 */
public class BadgeCaseJadeBlock extends BadgeCaseCollectorBlock {

    /**
     * The codec builds this subclass, so a decoded block stays the jade variant.
     */
    public static final MapCodec<BadgeCaseJadeBlock> CODEC = simpleCodec(BadgeCaseJadeBlock::new);

    public BadgeCaseJadeBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        // The parent acts only on a BadgeCaseCollectorBlockEntity when ticking, opening and
        // breaking, so this entity needs that type for any of those to happen.
        return new BadgeCaseJadeBlockEntity(blockPos, blockState);
    }
}
