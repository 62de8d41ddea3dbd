/*
 * Emerald badge case variant. All shape, facing, opening and dropping logic is inherited, and only
 * the codec and the created entity class are its own.
 */
package jalralor.block.cases;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.block.cases.entity.BadgeCaseCollectorEmeraldBlockEntity;

/**
 * Behaviour comes entirely from BadgeCaseCollectorBlock; this variant only builds its own block
 * entity.
 */
public class BadgeCaseCollectorEmeraldBlock extends BadgeCaseCollectorBlock {

    /**
     * The codec constructs this subclass, so decoding never falls back to the base collector
     * block.
     */
    public static final MapCodec<BadgeCaseCollectorEmeraldBlock> CODEC = simpleCodec(BadgeCaseCollectorEmeraldBlock::new);

    public BadgeCaseCollectorEmeraldBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        // openCase, pick-block and onRemove in the parent look for a
        // BadgeCaseCollectorBlockEntity, so this entity gets a menu, a clone item and drops only
        // if it is one.
        return new BadgeCaseCollectorEmeraldBlockEntity(blockPos, blockState);
    }
}
