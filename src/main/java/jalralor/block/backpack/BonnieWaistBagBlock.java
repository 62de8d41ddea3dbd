/*
 * A TrainerBackpackBlock subclass that provides its codec, default drop item and block entity,
 * plus a low outline per facing. Each outline is a 4-pixel-tall bag box and a narrower strap box
 * from height 1.4 to 4.2 that extends past both ends of the bag.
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
 * Bonnie's Waist Bag Block
 *
 * All 4 horizontal directions have their own shape.
 */
public class BonnieWaistBagBlock extends TrainerBackpackBlock {

    public static final MapCodec<BonnieWaistBagBlock> CODEC = simpleCodec(BonnieWaistBagBlock::new);

    public BonnieWaistBagBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.BONNIE_WAIST_BAG.get();
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // The entity created here is the 8-slot BonnieWaistBagBlockEntity, which also supplies its
        // own menu.
        return new BonnieWaistBagBlockEntity(pos, state);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The boxes sit off-centre, and each arm is the NORTH outline turned about the block
        // centre. For SOUTH every coordinate c becomes 16 − c, so the bag's x range 7.2 to 10.4
        // becomes 5.6 to 8.8 and its z range 5.9 to 10.75 becomes 5.25 to 10.1.
        return switch (state.getValue(FACING)) {
            case NORTH -> Shapes.or(
                box(7.2, 0, 5.9, 10.4, 4, 10.75),
                box(7, 1.4, 5.65, 9, 4.2, 10.9)
            );
            case SOUTH -> Shapes.or(
                box(5.6, 0, 5.25, 8.8, 4, 10.1),
                box(7, 1.4, 5.1, 9, 4.2, 10.35)
            );
            // EAST and WEST swap the x and z axes, so the strap runs along x (5.1 to 10.35)
            // instead of along z.
            case EAST -> Shapes.or(
                box(5.25, 0, 7.2, 10.1, 4, 10.4),
                box(5.1, 1.4, 7, 10.35, 4.2, 9)
            );
            case WEST -> Shapes.or(
                box(5.9, 0, 5.6, 10.75, 4, 8.8),
                box(5.65, 1.4, 7, 10.9, 4.2, 9)
            );
            // Any other value reuses the NORTH outline.
            default -> Shapes.or(
                box(7.2, 0, 5.9, 10.4, 4, 10.75),
                box(7, 1.4, 5.65, 9, 4.2, 10.9)
            );
        };
    }
}
