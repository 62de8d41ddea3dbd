/*
 * Defines a backpack block variant that reuses all placement, interaction and drop logic from
 * TrainerBackpackBlock. It changes only what it builds and drops: its codec, the SERENA_BACKPACK
 * fallback item, a SerenaBackpackBlockEntity, and a smaller four-box outline for each facing.
 */
package jalralor.block.backpack;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.init.JalralorModItems;

public class SerenaBackpackBlock extends TrainerBackpackBlock {

    // A MapCodec kötelező, hogy a Minecraft regisztrálni tudja ezt az egyedi blokkot
    public static final MapCodec<SerenaBackpackBlock> CODEC = simpleCodec(SerenaBackpackBlock::new);

    public SerenaBackpackBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * Used by the parent's pick-block path when the block entity is not a BackpackInventory; the
     * block entity makes its own matching choice for drops.
     */
    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.SERENA_BACKPACK.get();
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        return new SerenaBackpackBlockEntity(blockPos, blockState);
    }

    /**
     * Each facing unions four boxes in pixel units (0 to 16), and the EAST, SOUTH and WEST shapes
     * are the NORTH shape turned about the block centre. For example, the body spans z 4.7 to 7.95
     * facing NORTH and x 8.05 to 11.3 facing EAST, since 16 - 7.95 = 8.05 and 16 - 4.7 = 11.3. The
     * two side boxes stop at height 4, below the body's 6.4.
     */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        switch (state.getValue(FACING)) {
            case NORTH:
                shape = Shapes.or(box(6.4, 0, 4.7, 9.6, 6.4, 7.95), box(6.0, 0, 4.7, 6.4, 4, 7.95), box(9.6, 0, 4.7, 9.9, 4, 7.95), box(6.2, 2.3, 4.5, 9.8, 6.6, 5.4));
                break;
            case EAST:
                shape = Shapes.or(box(8.05, 0, 6.4, 11.3, 6.4, 9.6), box(8.05, 0, 6, 11.3, 4, 6.4), box(8.05, 0, 9.6, 11.3, 4, 9.9), box(10.6, 2.3, 6.2, 11.5, 6.6, 9.8));
                break;
            case SOUTH:
                shape = Shapes.or(box(6.4, 0, 8.05, 9.6, 6.4, 11.3), box(9.6, 0, 8.05, 10, 4, 11.3), box(6.1, 0, 8.05, 6.4, 4, 11.3), box(6.2, 2.3, 10.6, 9.8, 6.6, 11.5));
                break;
            case WEST:
                shape = Shapes.or(box(4.7, 0, 6.4, 7.95, 6.4, 9.6), box(4.7, 0, 9.6, 7.95, 4, 10), box(4.7, 0, 6.1, 7.95, 4, 6.4), box(4.5, 2.3, 6.2, 5.4, 6.6, 9.8));
                break;
            // Repeats the NORTH shape, so any other FACING value still gets an outline.
            default:
                shape = Shapes.or(box(6.4, 0, 4.7, 9.6, 6.4, 7.95), box(6.0, 0, 4.7, 6.4, 4, 7.95), box(9.6, 0, 4.7, 9.9, 4, 7.95), box(6.2, 2.3, 4.5, 9.8, 6.6, 5.4));
        }
        return shape;
    }
}
