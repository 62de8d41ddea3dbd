/*
 * Places Misty's backpack block. simpleCodec rebuilds it from its properties, newBlockEntity gives
 * it a MistyBackpackBlockEntity, and getShape returns four boxes positioned by FACING.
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

public class MistyBackpackBlock extends TrainerBackpackBlock {
    public static final MapCodec<MistyBackpackBlock> CODEC = simpleCodec(MistyBackpackBlock::new);

    public MistyBackpackBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Item getDefaultDropItem() {
        // MISTYS_BACKPACK is also what MistyBackpackBlockEntity returns as its drop item, so
        // change both together.
        return JalralorModItems.MISTYS_BACKPACK.get();
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Makes a new entity for each call, placed at pos.
        return new MistyBackpackBlockEntity(pos, state);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(FACING)) {
            case NORTH -> Shapes.or(
                box(6.4, 0, 5.1, 10.4, 8, 8.3),
                box(6.4, 1.2, 4.7, 10.4, 6, 5.1),
                box(6, 0.8, 5.1, 6.4, 7.2, 8.3),
                box(10.4, 0.8, 5.1, 10.8, 7.2, 8.3));
            case EAST -> Shapes.or(
                box(7.7, 0, 6.4, 10.9, 8, 10.4),
                box(10.9, 1.2, 6.4, 11.3, 6, 10.4),
                box(7.7, 0.8, 6, 10.9, 7.2, 6.4),
                box(7.7, 0.8, 10.4, 10.9, 7.2, 10.8));
            case WEST -> Shapes.or(
                box(5.1, 0, 5.6, 8.3, 8, 9.6),
                box(4.7, 1.2, 5.6, 5.1, 6, 9.6),
                box(5.1, 0.8, 9.6, 8.3, 7.2, 10),
                box(5.1, 0.8, 5.2, 8.3, 7.2, 5.6));
            case SOUTH -> Shapes.or(
                box(5.6, 0, 7.7, 9.6, 8, 10.9),
                box(5.6, 1.2, 10.9, 9.6, 6, 11.3),
                box(9.6, 0.8, 7.7, 10, 7.2, 10.9),
                box(5.2, 0.8, 7.7, 5.6, 7.2, 10.9));
            // Unlisted facings reuse the NORTH boxes.
            default -> Shapes.or(
                box(6.4, 0, 5.1, 10.4, 8, 8.3),
                box(6.4, 1.2, 4.7, 10.4, 6, 5.1),
                box(6, 0.8, 5.1, 6.4, 7.2, 8.3),
                box(10.4, 0.8, 5.1, 10.8, 7.2, 8.3));
        };
    }
}
