package jalralor.block.cases;

import com.mojang.serialization.MapCodec;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.JalralorMod;
import jalralor.block.cases.entity.BadgeCaseCollectorBlockEntity;

/**
 * Invisible, facing-aware badge case; its renderer draws body, lid and badges. Right-click opens
 * the lid and then the menu, and breaking it drops the case item with its contents. The variants
 * extend this block and share its FACING property.
 */
public class BadgeCaseCollectorBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    /**
     * Each variant overrides codec() with its own CODEC so that each codec builds its own block
     * type.
     */
    public static final MapCodec<BadgeCaseCollectorBlock> CODEC = simpleCodec(BadgeCaseCollectorBlock::new);

    /** Placeholder outline in pixels: a flat case on the floor, the same for every facing. */
    private static final VoxelShape SHAPE = box(3, 0, 3, 13, 3, 13);

    public BadgeCaseCollectorBlock(Properties properties) {
        super(properties);
        // NORTH is only the registered default; placement sets the real facing.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /**
     * Faces back toward the placer: a player looking north places it facing south.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        return new BadgeCaseCollectorBlockEntity(blockPos, blockState);
    }

    /**
     * Ticks on both sides: the lid angle moves only in the ticker, and reaching OPEN or CLOSED is
     * not sent to clients.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        return (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof BadgeCaseCollectorBlockEntity caseEntity) {
                BadgeCaseCollectorBlockEntity.tick(tickLevel, pos, tickState, caseEntity);
            }
        };
    }

    @Override
    protected @NotNull ItemInteractionResult useItemOn(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            openCase(level, pos, serverPlayer);
            return ItemInteractionResult.CONSUME;
        }
        return ItemInteractionResult.SUCCESS;
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hit) {
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            openCase(level, pos, serverPlayer);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * An open lid opens the menu at once. Otherwise the lid starts opening, and the menu is opened
     * once the 15 ticks it takes (8 degrees a tick to -115) have passed; openMenu does nothing if
     * the lid is not OPEN by then. The menu closes the lid again.
     */
    private static void openCase(Level level, BlockPos pos, ServerPlayer player) {
        if (!(level.getBlockEntity(pos) instanceof BadgeCaseCollectorBlockEntity be)) return;
        if (be.getLidState() == BadgeCaseCollectorBlockEntity.LidState.OPEN) {
            be.openMenu(player);
            return;
        }
        be.openLid();
        // The block entity is fetched again, since the case may be gone by then.
        JalralorMod.queueServerWork(15, () -> {
            if (level.getBlockEntity(pos) instanceof BadgeCaseCollectorBlockEntity later) later.openMenu(player);
        });
    }

    // Pick-block gives the case with its contents.
    @Override
    public @NotNull ItemStack getCloneItemStack(@NotNull BlockState state, @NotNull HitResult target, @NotNull LevelReader level, @NotNull BlockPos pos, @NotNull Player player) {
        if (level.getBlockEntity(pos) instanceof BadgeCaseCollectorBlockEntity be) {
            return be.getCaseItemForDrop();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void onRemove(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
        // Only when the block is really replaced; a FACING change keeps the block entity. The
        // contents are dropped before super.onRemove removes the block entity.
        if (!state.is(newState.getBlock())) {
            if (level.getBlockEntity(pos) instanceof BadgeCaseCollectorBlockEntity be) {
                be.dropContents();
            }
            super.onRemove(state, level, pos, newState, isMoving);
        }
    }

    // onRemove drops the case itself, so the loot table drops nothing.
    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        return Collections.emptyList();
    }
}
