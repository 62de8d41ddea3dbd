/*
 * Defines a block whose only state is a FACING direction, which defaults to NORTH, is set on
 * placement from the placement context and is kept in step under rotation and mirroring. One of
 * its two shape methods returns a fixed shape, and the other builds a six-box shell that turns
 * with FACING. Right-clicking passes the block's integer coordinates to
 * RedPokeTentOnBlockRightClickProcedure.
 */
package jalralor.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import jalralor.procedures.RedPokeTentOnBlockRightClickProcedure;

public class RedPokeTentBlock extends Block {
	/**
	 * Reuses the DirectionProperty held by HorizontalDirectionalBlock, and m_7926_ must register
	 * it before any state can carry it.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public RedPokeTentBlock() {
		// The last property argument is a predicate over state, getter and position that returns
		// false for every input.
		super(BlockBehaviour.Properties.m_284310_().m_278183_().m_60918_(SoundType.f_56745_).m_60913_(1f, 10f).m_60955_().m_60924_((bs, br, bp) -> false));
		this.m_49959_((BlockState) this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean m_7420_(BlockState blockstate, BlockGetter blockAccess, BlockPos blockPos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState iblockstate, BlockGetter enviornment, BlockPos position) {
		return (0);
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// NORTH has no return of its own and falls into default, so NORTH and any unlisted value
		// get the same shell.
		switch ((Direction) state.m_61143_(FACING)) {
			case NORTH:

			default:
				// Six boxes make four walls, a floor slab from -16 to -14 and a roof slab from 30
				// to 32 on the second axis, and only the walls change with facing. For NORTH the
				// far wall spans z 21 to 32, while SOUTH moves it to z -16 to -5.
				return Shapes.m_83124_(Block.m_49796_(-16, -16, 21, 32, 32, 32), Block.m_49796_(-16, -16, -16, -8, 32, 32), Block.m_49796_(24, -16, -16, 32, 32, 32), Block.m_49796_(-16, -16, -19, 32, 32, -16),
						Block.m_49796_(-16, -16, -16, 32, -14, 32), Block.m_49796_(-16, 30, -16, 32, 32, 32));
			case EAST:
				return Shapes.m_83124_(Block.m_49796_(-16, -16, -16, -5, 32, 32), Block.m_49796_(-16, -16, -16, 32, 32, -8), Block.m_49796_(-16, -16, 24, 32, 32, 32), Block.m_49796_(32, -16, -16, 35, 32, 32),
						Block.m_49796_(-16, -16, -16, 32, -14, 32), Block.m_49796_(-16, 30, -16, 32, 32, 32));
			case WEST:
				return Shapes.m_83124_(Block.m_49796_(21, -16, -16, 32, 32, 32), Block.m_49796_(-16, -16, 24, 32, 32, 32), Block.m_49796_(-16, -16, -16, 32, 32, -8), Block.m_49796_(-19, -16, -16, -16, 32, 32),
						Block.m_49796_(-16, -16, -16, 32, -14, 32), Block.m_49796_(-16, 30, -16, 32, 32, 32));
			case SOUTH:
				return Shapes.m_83124_(Block.m_49796_(-16, -16, -16, 32, 32, -5), Block.m_49796_(24, -16, -16, 32, 32, 32), Block.m_49796_(-16, -16, -16, -8, 32, 32), Block.m_49796_(-16, -16, 32, 32, 32, 35),
						Block.m_49796_(-16, -16, -16, 32, -14, 32), Block.m_49796_(-16, 30, -16, 32, 32, 32));
		}
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// FACING is the context's direction passed through m_122424_, not the raw direction.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Mirroring turns the Mirror into a rotation of the current FACING and applies that
		// rotation to the whole state.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		double hitX = hit.m_82450_().f_82479_;
		double hitY = hit.m_82450_().f_82480_;
		double hitZ = hit.m_82450_().f_82481_;
		Direction direction = hit.m_82434_();

		// Only the block position reaches the procedure, and the interaction reports SUCCESS
		// whatever the procedure does.
		RedPokeTentOnBlockRightClickProcedure.execute(world, x, y, z);
		return InteractionResult.SUCCESS;
	}
}
