/*
 * A TrainerBackpackBlock subclass that provides its codec, default drop item and block entity,
 * plus a four-box outline per facing. The boxes are an 8.35-pixel-tall body, a lower pocket on one
 * face and two thin side pieces from height 0.45 to 3.6 at either end of the body.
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

/**
 * Brock's Backpack Block
 *
 * All 4 horizontal directions have their own shape.
 */
public class BrockBackpackBlock extends TrainerBackpackBlock {

    public static final MapCodec<BrockBackpackBlock> CODEC = simpleCodec(BrockBackpackBlock::new);

    public BrockBackpackBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.BROCKS_BACKPACK.get();
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // BrockBackpackBlockEntity holds the storage and defines its slot count.
        return new BrockBackpackBlockEntity(pos, state);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // WEST swaps the x and z ranges of the NORTH body, so x 4.8 to 11.2 and z 5.9 to 10.0
        // become x 5.9 to 10 and z 4.8 to 11.2. EAST mirrors WEST, giving a body from x 16 − 10 =
        // 6 to 16 − 5.9 = 10.1.
        return switch (state.getValue(FACING)) {
            case WEST -> Shapes.or(
                box(5.9, 0, 4.8, 10, 8.35, 11.2),
                box(5.5, 0.25, 5.15, 6.3, 4.2, 10.8),
                box(6.3, 0.45, 11, 9.5, 3.6, 11.4),
                box(6.3, 0.45, 4.6, 9.5, 3.6, 4.75)
            );
            // For NORTH the pocket sits at z 5.5 to 6.3, in front of the body. One side piece
            // overlaps the body edge at x 4.6 to 5, and the other sits just past it at 11.25 to
            // 11.4.
            case NORTH -> Shapes.or(
                box(4.8, 0, 5.9, 11.2, 8.35, 10.0),
                box(5.2, 0.25, 5.5, 10.85, 4.2, 6.3),
                box(4.6, 0.45, 6.3, 5, 3.6, 9.5),
                box(11.25, 0.45, 6.3, 11.4, 3.6, 9.5)
            );
            case EAST -> Shapes.or(
                box(6, 0, 4.8, 10.1, 8.35, 11.2),
                box(9.7, 0.25, 5.2, 10.5, 4.2, 10.85),
                box(6.5, 0.45, 4.6, 9.7, 3.6, 5.0),
                box(6.5, 0.45, 11.25, 9.7, 3.6, 11.4)
            );
            case SOUTH -> Shapes.or(
                box(4.8, 0, 6.0, 11.2, 8.35, 10.1),
                box(5.15, 0.25, 9.7, 10.80, 4.2, 10.5),
                box(11, 0.45, 6.5, 11.4, 3.6, 9.7),
                box(4.6, 0.45, 6.5, 4.75, 3.6, 9.7)
            );
            // Any other value reuses the NORTH outline.
            default -> Shapes.or(
                box(4.8, 0, 5.9, 11.2, 8.35, 10.0),
                box(5.2, 0.25, 5.5, 10.85, 4.2, 6.3),
                box(4.6, 0.45, 6.3, 5, 3.6, 9.5),
                box(11.25, 0.45, 6.3, 11.4, 3.6, 9.5)
            );
        };
    }
}
