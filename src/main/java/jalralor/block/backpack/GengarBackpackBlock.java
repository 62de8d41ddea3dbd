/*
 * Places the Gengar backpack block, which simpleCodec decodes from its properties. Each placement
 * creates a GengarBackpackBlockEntity, and the block gets a low outline of three boxes chosen by
 * FACING.
 */
package jalralor.block.backpack;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.init.JalralorModItems;

public class GengarBackpackBlock extends TrainerBackpackBlock {
    public static final MapCodec<GengarBackpackBlock> CODEC = simpleCodec(GengarBackpackBlock::new);

    public GengarBackpackBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Item getDefaultDropItem() {
        // Returns GENGAR_BACKPACK, the same item GengarBackpackBlockEntity reports, so the two
        // must stay matched.
        return JalralorModItems.GENGAR_BACKPACK.get();
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each call yields a new entity bound to pos and state.
        return new GengarBackpackBlockEntity(pos, state);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(FACING)) {
            case NORTH -> Shapes.or(
                box(5.6, 0, 6, 10.4, 5.6, 10),
                box(5.2, 0.4, 6.4, 6, 5.2, 9.6),
                box(10.4, 0.4, 6.4, 10.8, 5.2, 9.6));
            case EAST -> Shapes.or(
                box(6, 0, 5.6, 10, 5.6, 10.4),
                box(6.4, 0.4, 5.2, 9.6, 5.2, 6),
                box(6.4, 0.4, 10.4, 9.6, 5.2, 10.8));
            case WEST -> Shapes.or(
                box(6, 0, 5.6, 10, 5.6, 10.4),
                box(6.4, 0.4, 10, 9.6, 5.2, 10.8),
                box(6.4, 0.4, 5.2, 9.6, 5.2, 5.6));
            case SOUTH -> Shapes.or(
                box(5.6, 0, 6, 10.4, 5.6, 10),
                box(10, 0.4, 6.4, 10.8, 5.2, 9.6),
                box(5.2, 0.4, 6.4, 5.6, 5.2, 9.6));
            // Facings other than the four listed fall back to the NORTH boxes.
            default -> Shapes.or(
                box(5.6, 0, 6, 10.4, 5.6, 10),
                box(5.2, 0.4, 6.4, 6, 5.2, 9.6),
                box(10.4, 0.4, 6.4, 10.8, 5.2, 9.6));
        };
    }
}
