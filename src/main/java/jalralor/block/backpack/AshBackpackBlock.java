/*
 * Supplies the concrete parts a TrainerBackpackBlock subclass provides: a properties-based codec,
 * the item dropped by default, the block entity created on placement, and an outline per facing.
 * Each outline pairs an 8-pixel-tall main body with a lower, shallow pocket box against one face
 * of it.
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
 * Ash's Backpack Block
 *
 * Each facing's shape is made of 2 boxes.
 */
public class AshBackpackBlock extends TrainerBackpackBlock {

    /**
     * simpleCodec rebuilds the block from its properties alone, which is why the constructor takes
     * only BlockBehaviour.Properties.
     */
    public static final MapCodec<AshBackpackBlock> CODEC = simpleCodec(AshBackpackBlock::new);

    public AshBackpackBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Item getDefaultDropItem() {
        // Names the same item as AshBackpackBlockEntity.getDefaultDropItem, so block and entity
        // agree on the default drop.
        return JalralorModItems.ASH_KETCHUM_BACKPACK.get();
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Each placed block gets its own AshBackpackBlockEntity, which defines the slot count.
        return new AshBackpackBlockEntity(pos, state);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(FACING)) {
            // For NORTH the pocket spans z 5.5 to 6.3, directly north of the body, which starts at
            // z 6.3. The other arms move it to the matching side; SOUTH, for example, puts it at z
            // 9.7 to 10.5.
            case NORTH -> Shapes.or(
                box(4.8, 0, 6.3, 11.25, 8, 9.5),
                box(5.2, 0.25, 5.5, 10.85, 4.2, 6.3)
            );
            case SOUTH -> Shapes.or(
                box(4.75, 0, 6.5, 11.2, 8, 9.7),
                box(5.15, 0.25, 9.7, 10.8, 4.2, 10.5)
            );
            case EAST -> Shapes.or(
                box(6.5, 0, 4.8, 9.7, 8, 11.25),
                box(9.7, 0.25, 5.2, 10.5, 4.2, 10.85)
            );
            case WEST -> Shapes.or(
                box(6.3, 0, 4.75, 9.5, 8, 11.2),
                box(5.5, 0.25, 5.15, 6.3, 4.2, 10.8)
            );
            // Any other value reuses the NORTH outline.
            default -> Shapes.or(
                box(4.8, 0, 6.3, 11.25, 8, 9.5),
                box(5.2, 0.25, 5.5, 10.85, 4.2, 6.3)
            );
        };
    }
}
