/*
 * Implements a horizontally facing backpack block that draws no block model and keeps its contents
 * in a backpack block entity. A right-click on the server opens that block entity's menu and sends
 * the position and the BLOCK marker to the client through ContainerOpenData. When the block is
 * replaced by a different block, the block entity builds one backpack item that carries its
 * contents, and that item is dropped. Loot-table drops are turned off, so it is the only drop.
 * Subclasses swap the codec, block entity, fallback item and outline.
 */
package jalralor.block.backpack;

import com.mojang.serialization.MapCodec;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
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

import jalralor.init.JalralorModItems;
import jalralor.world.inventory.ContainerOpenData;

public class TrainerBackpackBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final MapCodec<TrainerBackpackBlock> CODEC = simpleCodec(TrainerBackpackBlock::new);

    /**
     * Fallback item for pick block when the block entity is missing or is not a BackpackInventory;
     * subclasses override it to name their own item.
     */
    protected Item getDefaultDropItem() {
        return JalralorModItems.TRAINER_BACKPACK.get();
    }

    public TrainerBackpackBlock(Properties properties) {
        super(properties);
        // NORTH is only the default; placed blocks get their facing from getStateForPlacement.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    /**
     * Four boxes in pixel units per facing, where EAST, SOUTH and WEST are the NORTH boxes turned
     * about the block centre. For example, the body x 5.25 to 10.8, z 6 to 9.15 facing NORTH
     * becomes x 6.85 to 10, z 5.25 to 10.8 facing EAST.
     */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        switch (state.getValue(FACING)) {
            case NORTH:
                shape = Shapes.or(box(5.25, 0, 6, 10.8, 8, 9.15), box(5.2, 0.2, 5.5, 10.8, 2.6, 7), box(10.65, 0, 6, 11.25, 6.4, 9.15), box(4.8, 0, 6, 5.5, 6.4, 9.15));
                break;
            case EAST:
                shape = Shapes.or(box(6.85, 0, 5.25, 10, 8, 10.8), box(9, 0.2, 5.2, 10.5, 2.6, 10.8), box(6.85, 0, 10.65, 10, 6.4, 11.25), box(6.85, 0, 4.8, 10, 6.4, 5.5));
                break;
            case SOUTH:
                shape = Shapes.or(box(5.2, 0, 6.85, 10.75, 8, 10), box(5.2, 0.2, 9, 10.8, 2.6, 10.5), box(4.75, 0, 6.85, 5.35, 6.4, 10), box(10.5, 0, 6.85, 11.2, 6.4, 10));
                break;
            case WEST:
                shape = Shapes.or(box(6, 0, 5.2, 9.15, 8, 10.75), box(5.5, 0.2, 5.2, 7, 2.6, 10.8), box(6, 0, 4.75, 9.15, 6.4, 5.35), box(6, 0, 10.5, 9.15, 6.4, 11.2));
                break;
            default:
                shape = Shapes.or(box(5.25, 0, 6, 10.8, 8, 9.15), box(5.2, 0.2, 5.5, 10.8, 2.6, 7), box(10.65, 0, 6, 11.25, 6.4, 9.15), box(4.8, 0, 6, 5.5, 6.4, 9.15));
        }
        return shape;
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Enélkül a sor nélkül a blokk nem lenne irányítható
        builder.add(FACING);
    }

    /**
     * Together with getLightBlock returning 0, the backpack lets skylight through and blocks no
     * light.
     */
    @Override
    public boolean propagatesSkylightDown(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    /**
     * Faces opposite to the placer's horizontal look direction, so the front points at them: a
     * player looking north places it facing SOUTH.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /**
     * INVISIBLE means no block model is drawn for any state, while getShape still gives the
     * outline used for targeting.
     */
    @Override
    public @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        return new TrainerBackpackBlockEntity(blockPos, blockState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        return null;
    }

    /**
     * Opens the menu whatever item is in hand, so holding an item does not stop the backpack from
     * opening. The server returns CONSUME once the menu is open; the client, and a server whose
     * block entity is not a MenuProvider, return SUCCESS.
     */
    @Override
    protected @NotNull ItemInteractionResult useItemOn(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        if (!level.isClientSide) {
            if (level.getBlockEntity(pos) instanceof MenuProvider menuProvider) {
                // The lambda writes the position and the BLOCK marker into the open-menu buffer,
                // so the client learns which block the menu belongs to.
                player.openMenu(menuProvider, buf -> ContainerOpenData.CODEC.encode(buf, new ContainerOpenData(pos, ContainerOpenData.BLOCK)));
                return ItemInteractionResult.CONSUME;
            }
        }
        return ItemInteractionResult.SUCCESS;
    }

    /**
     * Same server-side opening for an empty hand; sidedSuccess gives SUCCESS on the client and
     * CONSUME on the server when no menu was opened.
     */
    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hit) {
        if (!level.isClientSide) {
            if (level.getBlockEntity(pos) instanceof MenuProvider menuProvider) {
                player.openMenu(menuProvider, buf -> ContainerOpenData.CODEC.encode(buf, new ContainerOpenData(pos, ContainerOpenData.BLOCK)));
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    // Ez a metódus határozza meg, mi kerüljön a kezedbe (Creative mód Pick Block)
    @Override
    public @NotNull ItemStack getCloneItemStack(@NotNull BlockState state, @NotNull HitResult target, @NotNull LevelReader level, @NotNull BlockPos pos, @NotNull Player player) {
        if (level.getBlockEntity(pos) instanceof BackpackInventory backpack) {
            return backpack.getBackpackItemForDrop(); // Visszaadja a táskát a tartalmával
        }
        return new ItemStack(getDefaultDropItem());
    }

    @Override
    public void onRemove(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
        // Only a change to another block drops the backpack; a state change of this same block,
        // such as a new FACING, keeps the block entity and its contents.
        if (!state.is(newState.getBlock())) {
            if (level.getBlockEntity(pos) instanceof BackpackInventory backpack) {
                // The drop has to be built before super.onRemove, which removes the block entity
                // and its inventory with it.
                ItemStack drop = backpack.getBackpackItemForDrop();
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), drop);
                // Lets comparators reading this position recompute their signal now that the
                // contents have left.
                level.updateNeighbourForOutputSignal(pos, this);
            }
            super.onRemove(state, level, pos, newState, isMoving);
        }
    }

    // Megakadályozza, hogy a Loot Table-ből dobjon valamit (mert a mi saját kódunk kezeli a drop-olást az onRemove-ban)
    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        return Collections.emptyList();
    }
}
