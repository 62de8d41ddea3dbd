package jalralor.world.inventory;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import jalralor.block.entity.SewingMachineBlockEntity;
import jalralor.init.JalralorModMenus;
import jalralor.init.JalralorModSounds;

/**
 * Menu of the sewing machine at x, y, z. It has no slots: the screen draws its own material grid
 * and crafting takes materials from the player's inventory.
 */
public class SewingMachineGUIMenu extends AbstractContainerMenu {
    public static final HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    public int x, y, z;
    /** Null if no sewing machine stands at the position; the screen then draws no materials. */
    private final SewingMachineBlockEntity blockEntity;

    public SewingMachineGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, extraData.readBlockPos());
    }

    public SewingMachineGUIMenu(int id, Inventory inv, BlockPos pos) {
        super(JalralorModMenus.POKE_FASHION_WORKSHOP_GUI.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.x = pos.getX();
        this.y = pos.getY();
        this.z = pos.getZ();
        this.blockEntity = world.getBlockEntity(pos) instanceof SewingMachineBlockEntity be ? be : null;
    }

    public SewingMachineBlockEntity getBlockEntity() {
        return blockEntity;
    }

    /**
     * Valid while the machine still stands there and the player is within reach.
     */
    @Override
    public boolean stillValid(Player player) {
        return blockEntity != null && AbstractContainerMenu.stillValid(ContainerLevelAccess.create(world, blockEntity.getBlockPos()), player, blockEntity.getBlockState().getBlock());
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public void removed(Player playerIn) {
        super.removed(playerIn);
        if (!world.isClientSide && blockEntity != null) {
            world.playSound(null, blockEntity.getBlockPos(), JalralorModSounds.SEWING_CLOSE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }
}
