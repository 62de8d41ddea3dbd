/*
 * Places a Charmander backpack block. simpleCodec rebuilds the block from its properties, each
 * placement gets a CharmanderBackpackBlockEntity, and the outline is a union of four small boxes
 * chosen by the FACING value.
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

public class CharmanderBackpackBlock extends TrainerBackpackBlock {
    /**
     * Built with simpleCodec, which reads only the block Properties and calls the constructor;
     * codec() hands back this instance.
     */
    public static final MapCodec<CharmanderBackpackBlock> CODEC = simpleCodec(CharmanderBackpackBlock::new);

    public CharmanderBackpackBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected Item getDefaultDropItem() {
        // Returns the same item as CharmanderBackpackBlockEntity.getDefaultDropItem, so change both
        // together.
        return JalralorModItems.CHARMANDER_BACKPACK.get();
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Pairs this block with its entity class; every call makes a fresh entity at pos.
        return new CharmanderBackpackBlockEntity(pos, state);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(FACING)) {
            case NORTH -> Shapes.or(
                box(5.6, 0, 5.6, 10.4, 10.4, 9.6),
                box(5.6, 5.6, 4.7, 10.4, 10.4, 5.6),
                box(7.1, 5.6, 3.4, 9.2, 7.35, 5.9),
                box(6.7, 6.05, 3.4, 9.6, 7.35, 5.9));
            case EAST -> Shapes.or(
                box(6.4, 0, 5.6, 10.4, 10.4, 10.4),
                box(10.4, 5.6, 5.6, 11.3, 10.4, 10.4),
                box(10.1, 5.6, 7.1, 12.6, 7.35, 9.2),
                box(10.1, 6.05, 6.7, 12.6, 7.35, 9.6));
            case WEST -> Shapes.or(
                box(5.6, 0.0, 5.6, 9.6, 10.4, 10.4),
                box(4.7, 5.6, 5.6, 5.6, 10.4, 10.4),
                box(3.4, 5.6, 6.8, 5.9, 7.35, 8.9),
                box(3.4, 6.05, 6.4, 5.9, 7.35, 9.3));
            case SOUTH -> Shapes.or(
                box(5.6, 0.0, 6.4, 10.4, 10.4, 10.4),
                box(5.6, 5.6, 10.4, 10.4, 10.4, 11.3),
                box(6.8, 5.6, 10.1, 8.9, 7.35, 12.6),
                box(6.4, 6.05, 10.1, 9.3, 7.35, 12.6));
            // Any facing other than the four listed gets the NORTH boxes.
            default -> Shapes.or(
                box(5.6, 0, 5.6, 10.4, 10.4, 9.6),
                box(5.6, 5.6, 4.7, 10.4, 10.4, 5.6),
                box(7.1, 5.6, 3.4, 9.2, 7.35, 5.9),
                box(6.7, 6.05, 3.4, 9.6, 7.35, 5.9));
        };
    }
}
