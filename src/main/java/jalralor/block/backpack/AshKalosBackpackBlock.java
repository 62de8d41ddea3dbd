/*
 * A TrainerBackpackBlock subclass that supplies its codec, default drop item and block entity. It
 * does not override getShape, so its outline comes from the superclass.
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

/**
 * Ash's Backpack (Kalos Journey) Block
 */
public class AshKalosBackpackBlock extends TrainerBackpackBlock {

    /**
     * simpleCodec needs a constructor taking only the properties, which this class provides.
     */
    public static final MapCodec<AshKalosBackpackBlock> CODEC = simpleCodec(AshKalosBackpackBlock::new);

    public AshKalosBackpackBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Item getDefaultDropItem() {
        // Matches AshKalosBackpackBlockEntity.getDefaultDropItem, so block and entity name the
        // same drop.
        return JalralorModItems.ASH_BACKPACK_KALOS.get();
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new AshKalosBackpackBlockEntity(pos, state);
    }
}
