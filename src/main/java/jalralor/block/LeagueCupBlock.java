/*
 * Defines a small decorative block that turns to a horizontal FACING and builds its outline from
 * stacked boxes chosen by that facing. Placement points FACING back at the placer, and rotate
 * keeps it in step with structure rotation. The light overrides let light pass through the block.
 */
package jalralor.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LeagueCupBlock extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    public LeagueCupBlock() {
        // Hardness 1 and blast resistance 10. Without a suitable tool, breaking it yields no drop,
        // and noOcclusion stops it from hiding neighbouring faces.
        super(Properties.of()
            .sound(SoundType.METAL)
            .strength(1f, 10f)
            .requiresCorrectToolForDrops()
            .noOcclusion()
            .isRedstoneConductor((bs, br, bp) -> false)
        );
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Coordinates are in pixels of a 16-unit block. Each arm stacks five boxes upward: a base
        // plate to 0.5, a foot to 3.45, a stem to 9.5, a rim to 10.4 and a bowl to 14.5, with
        // sub-pixel offsets differing per facing.
        return switch (state.getValue(FACING)) {
        case EAST -> Shapes.or(box(6, 0, 6, 10, 0.5, 10), box(5.6, 0.5, 5.5, 10.5, 3.45, 10.5), box(6.6, 3.45, 6.5, 9.5, 9.5, 9.5), box(5.6, 9.5, 5.5, 10.5, 10.4, 10.5), box(6.1, 10.4, 6, 10.1, 14.5, 10.1));
        case SOUTH -> Shapes.or(box(6, 0, 6, 10, 0.5, 10), box(5.5, 0.5, 5.6, 10.5, 3.45, 10.5), box(6.5, 3.45, 6.5, 9.5, 9.5, 9.5), box(5.5, 9.5, 5.6, 10.5, 10.4, 10.5), box(5.9, 10.4, 6.1, 10.1, 14.5, 10.1));
        case WEST -> Shapes.or(box(6, 0, 6, 10, 0.5, 10), box(5.5, 0.5, 5.5, 10.4, 3.45, 10.5), box(6.5, 3.45, 6.5, 9.4, 9.5, 9.5), box(5.5, 9.5, 5.5, 10.5, 10.4, 10.5), box(5.9, 10.4, 5.9, 10, 14.5, 10.1));
        case NORTH -> Shapes.or(box(6, 0, 6, 10, 0.5, 10), box(5.5, 0.5, 5.5, 10.5, 3.45, 10.4), box(6.5, 3.45, 6.5, 9.5, 9.5, 9.4), box(5.5, 9.5, 5.5, 10.5, 10.4, 10.5), box(6, 10.4, 5.9, 10.1, 14.5, 10.1));
        // FACING only holds horizontal directions, so this arm exists to make the switch over
        // Direction exhaustive.
        default -> box(3, 0, 6, 16, 18, 12);
        };
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state, BlockGetter reader, BlockPos pos) {
        // Together with getLightBlock returning 0, this lets sky light and block light pass
        // through the block without being absorbed.
        return true;
    }

    @Override
    public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The block faces back toward the placer: a player looking north gets FACING south.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rot) {
        // The stored direction is mapped through the rotation, e.g. CLOCKWISE_90 turns NORTH into
        // EAST.
        return state.setValue(FACING, rot.rotate(state.getValue(FACING)));
    }
}
