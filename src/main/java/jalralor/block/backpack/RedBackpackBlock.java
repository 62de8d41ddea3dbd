/*
 * Places Red's backpack block. simpleCodec rebuilds it from its properties, a
 * RedBackpackBlockEntity backs it, and four boxes that turn with FACING form its outline.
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

public class RedBackpackBlock extends TrainerBackpackBlock {
    public static final MapCodec<RedBackpackBlock> CODEC = simpleCodec(RedBackpackBlock::new);

    public RedBackpackBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Item getDefaultDropItem() {
        // This is the same item RedBackpackBlockEntity returns, so the two must change together.
        return JalralorModItems.RED_BACKPACK.get();
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Creates a fresh RedBackpackBlockEntity for each placement.
        return new RedBackpackBlockEntity(pos, state);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(FACING)) {
            case NORTH -> Shapes.or(
                box(4.4, 0, 5.1, 11.6, 9.5, 9.1),
                box(4.2, 5.4, 4.9, 11.8, 9.8, 8.5),
                box(2, 0, 5.5, 4.4, 4.8, 8.8),
                box(11.6, 0, 5.5, 14, 4.8, 8.8));
            case EAST -> Shapes.or(
                box(6.9, 0, 4.4, 10.9, 9.5, 11.6),
                box(7.5, 5.4, 4.2, 11.1, 9.8, 11.8),
                box(7.2, 0, 2, 10.5, 4.8, 4.4),
                box(7.2, 0, 11.6, 10.5, 4.8, 14));
            case WEST -> Shapes.or(
                box(5.1, 0, 4.4, 9.1, 9.5, 11.6),
                box(4.9, 5.4, 4.2, 8.5, 9.8, 11.8),
                box(5.5, 0, 11.6, 8.8, 4.8, 14),
                box(5.5, 0, 2, 8.8, 4.8, 4.4));
            case SOUTH -> Shapes.or(
                box(4.4, 0, 6.9, 11.6, 9.5, 10.9),
                box(4.2, 5.4, 7.5, 11.8, 9.8, 11.1),
                box(11.6, 0, 7.2, 14, 4.8, 10.5),
                box(2, 0, 7.2, 4.4, 4.8, 10.5));
            // Any other facing gets the NORTH boxes.
            default -> Shapes.or(
                box(4.4, 0, 5.1, 11.6, 9.5, 9.1),
                box(4.2, 5.4, 4.9, 11.8, 9.8, 8.5),
                box(2, 0, 5.5, 4.4, 4.8, 8.8),
                box(11.6, 0, 5.5, 14, 4.8, 8.8));
        };
    }
}
