/*
 * Pink variant of the backpack block that keeps the parent's outline, placement, interaction and
 * drop handling. It changes only its codec, the TRAINER_BACKPACK_PINK fallback item and the block
 * entity it creates.
 */
package jalralor.block.backpack;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.init.JalralorModItems;

public class TrainerBackpackPinkBlock extends TrainerBackpackBlock {

    public static final MapCodec<TrainerBackpackPinkBlock> CODEC = simpleCodec(TrainerBackpackPinkBlock::new);

    public TrainerBackpackPinkBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.TRAINER_BACKPACK_PINK.get();
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        return new TrainerBackpackPinkBlockEntity(blockPos, blockState);
    }
}
