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

import jalralor.procedures.PurplePokeTentOnBlockRightClickProcedure;

/**
 * Defines a block carrying one FACING property, NORTH by default, set when placed and transformed
 * by rotation and mirroring. Its shape method returns one of four six-box compounds chosen by
 * FACING, while the other overrides ignore the state. Interaction sends the level and the block's
 * integer coordinates to PurplePokeTentOnBlockRightClickProcedure and always answers SUCCESS.
 */
public class PurplePokeTentBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public PurplePokeTentBlock() {
		// The lambda passed to m_60924_ yields false whatever state, getter or position it gets.
		super(BlockBehaviour.Properties.m_284310_().m_278183_().m_60918_(SoundType.f_56745_).m_60913_(1f, 10f).m_60955_()
				.m_60924_((bs, br, bp) -> false));
		// The state given to m_49959_ has FACING NORTH, which selects the NORTH shape branch until
		// placement or rotation changes it.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		// Returns true for every state and position.
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// No dependence on state or context, unlike m_5940_, which switches on FACING.
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		VoxelShape shape;
		// The six boxes of each branch stay within -19..35, and all four share a floor at y
		// -16..-14 and a roof at y 30..32. Default handles any FACING that is not NORTH, EAST or
		// WEST, with an 11-deep wall at z -16..-5 and a 3-deep one at z 32..35.
		switch (state.m_61143_(FACING)) {
			default ->
				shape = Shapes.m_83124_(m_49796_(-16, -16, -16, 32, 32, -5),
						new VoxelShape[] { m_49796_(24, -16, -16, 32, 32, 32), m_49796_(-16, -16, -16, -8, 32, 32),
								m_49796_(-16, -16, 32, 32, 32, 35), m_49796_(-16, -16, -16, 32, -14, 32),
								m_49796_(-16, 30, -16, 32, 32, 32) });
			// NORTH puts the thick wall at z 21..32 and the thin one at z -19..-16, the reverse of
			// default. The side walls are at x -16..-8 and 24..32.
			case NORTH ->
				shape = Shapes.m_83124_(m_49796_(-16, -16, 21, 32, 32, 32),
						new VoxelShape[] { m_49796_(-16, -16, -16, -8, 32, 32), m_49796_(24, -16, -16, 32, 32, 32),
								m_49796_(-16, -16, -19, 32, 32, -16), m_49796_(-16, -16, -16, 32, -14, 32),
								m_49796_(-16, 30, -16, 32, 32, 32) });
			// EAST rotates the layout onto x, with the thick wall at -16..-5, the thin wall at
			// 32..35, and side walls across z at -16..-8 and 24..32.
			case EAST ->
				shape = Shapes.m_83124_(m_49796_(-16, -16, -16, -5, 32, 32),
						new VoxelShape[] { m_49796_(-16, -16, -16, 32, 32, -8), m_49796_(-16, -16, 24, 32, 32, 32),
								m_49796_(32, -16, -16, 35, 32, 32), m_49796_(-16, -16, -16, 32, -14, 32),
								m_49796_(-16, 30, -16, 32, 32, 32) });
			// WEST mirrors EAST, with the thick wall at x 21..32 and the thin wall at x -19..-16.
			case WEST ->
				shape = Shapes.m_83124_(m_49796_(21, -16, -16, 32, 32, 32),
						new VoxelShape[] { m_49796_(-16, -16, 24, 32, 32, 32), m_49796_(-16, -16, -16, 32, 32, -8),
								m_49796_(-19, -16, -16, -16, 32, 32), m_49796_(-16, -16, -16, 32, -14, 32),
								m_49796_(-16, 30, -16, 32, 32, 32) });
		}
		return shape;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(new Property[] { FACING });
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Only FACING differs from m_49966_; it is m_122424_ of the direction from
		// context.m_8125_.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Writes back rot.m_55954_ of the current FACING.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Gives state.m_60717_ the value mirrorIn.m_54846_ produces from the current FACING.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity,
			InteractionHand hand, BlockHitResult hit) {
		// The superclass return value is ignored and never affects the outcome.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		// Coordinates go to the procedure as plain ints; a block at (0, 5, 7) is passed as 0, 5,
		// 7.
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		double hitX = hit.m_82450_().f_82479_;
		double hitY = hit.m_82450_().f_82480_;
		double hitZ = hit.m_82450_().f_82481_;
		Direction direction = hit.m_82434_();

		// No state, player or hand is passed, so the procedure can only act through the level at
		// these coordinates.
		PurplePokeTentOnBlockRightClickProcedure.execute(world, x, y, z);
		// SUCCESS is returned on every call, regardless of what the procedure did.
		return InteractionResult.SUCCESS;
	}
}
