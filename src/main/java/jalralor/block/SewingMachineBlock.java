/*
 * Places the sewing machine as a model-rendered block backed by a SewingMachineBlockEntity. Both
 * right-click paths go through openMenu. On the server, openMenu opens the entity's menu, writes
 * the position to the buffer and plays the open sound, and its boolean result picks the
 * interaction result. onRemove puts every slot of the item handler on the ground and then drops
 * the machine item.
 */
package jalralor.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.block.entity.SewingMachineBlockEntity;
import jalralor.init.JalralorModSounds;

/**
 * Sewing machine. Right-click opens the Poke Fashion Workshop menu for this position; breaking it
 * drops the materials stored in the machine.
 */
public class SewingMachineBlock extends BaseEntityBlock {

    /**
     * The decoded properties are ignored, so every machine uses the fixed properties of the
     * no-argument constructor.
     */
    public static final MapCodec<SewingMachineBlock> CODEC = simpleCodec(properties -> new SewingMachineBlock());

    public SewingMachineBlock() {
        // Hardness 1 and blast resistance 10, like the league cup.
        super(Properties.of().sound(SoundType.METAL).strength(1f, 10f).noOcclusion());
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * Entity blocks render nothing by default; this one is drawn from its block model.
     */
    @Override
    public @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        return new SewingMachineBlockEntity(blockPos, blockState);
    }

    @Override
    protected @NotNull ItemInteractionResult useItemOn(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // CONSUME when the server opened the menu. Otherwise SUCCESS, which the client always gets
        // because openMenu returns false there.
        return openMenu(level, pos, player) ? ItemInteractionResult.CONSUME : ItemInteractionResult.SUCCESS;
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull BlockHitResult hit) {
        // On the client sidedSuccess(true) gives SUCCESS. On a server with no sewing machine
        // entity at the position it gives CONSUME.
        return openMenu(level, pos, player) ? InteractionResult.CONSUME : InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Server side only. The menu reads the bare position back and finds the block entity on both
     * sides.
     */
    private static boolean openMenu(Level level, BlockPos pos, Player player) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof SewingMachineBlockEntity be) {
            // The block entity is the MenuProvider, so its createMenu builds SewingMachineGUIMenu
            // on the server.
            player.openMenu(be, buf -> buf.writeBlockPos(pos));
            // A null player means the sound is sent to every nearby player, the opener included.
            level.playSound(null, pos, JalralorModSounds.SEWING_OPEN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            return true;
        }
        return false;
    }

    @Override
    public void onRemove(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
        // A replacement by the same block keeps the entity and its materials, so nothing drops.
        if (!state.is(newState.getBlock())) {
            if (!level.isClientSide && level.getBlockEntity(pos) instanceof SewingMachineBlockEntity be) {
                // Uses the handler's own slot count. For example, 3 items in slot 0 and 1 in slot
                // 5 drop as two stacks, and empty slots spawn nothing.
                for (int i = 0; i < be.getItemHandler().getSlots(); i++) {
                    Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), be.getItemHandler().getStackInSlot(i));
                }
                // The machine itself drops as a new item, after its materials.
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), new ItemStack(this));
            }
            super.onRemove(state, level, pos, newState, isMoving);
        }
    }
}
