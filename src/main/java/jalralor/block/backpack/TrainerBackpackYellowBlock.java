/*
 * Yellow variant of the trainer backpack block. It supplies its own codec, the registered yellow
 * backpack item as its default drop, and a yellow backpack block entity for each placed block;
 * everything else comes from TrainerBackpackBlock.
 */
package jalralor.block.backpack;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.init.JalralorModItems;

public class TrainerBackpackYellowBlock extends TrainerBackpackBlock {
    /**
     * Built from the properties-only constructor, so the codec carries nothing beyond the block
     * properties.
     */
    public static final MapCodec<TrainerBackpackYellowBlock> CODEC = simpleCodec(TrainerBackpackYellowBlock::new);

    public TrainerBackpackYellowBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() { return CODEC; }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.TRAINER_BACKPACK_YELLOW.get();
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each placed block gets a new yellow block entity, which is created with 27 slots.
        return new TrainerBackpackYellowBlockEntity(pos, state);
    }
}
