/*
 * Serena variant of the backpack block entity: it passes 16 slots to the parent constructor, which
 * sizes the item handler from that number, and supplies its own fallback drop item, display name
 * and menu.
 */
package jalralor.block.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;
import jalralor.world.inventory.SerenaBackpackGUIMenu;

public class SerenaBackpackBlockEntity extends TrainerBackpackBlockEntity {
    /**
     * Hides the parent's 27, and only this value reaches the handler, so loading a backpack item
     * with more slots copies just slots 0 to 15.
     */
    public static final int SLOT_COUNT = 16;

    public SerenaBackpackBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.SERENA_BACKPACK.get(), pos, state, SLOT_COUNT);
    }

    /**
     * Put into a fresh stack when no backpack item was stored, for example for a block placed
     * without one.
     */
    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.SERENA_BACKPACK.get();
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.literal("Serena's Backpack");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        return new SerenaBackpackGUIMenu(pContainerId, pPlayerInventory, this.worldPosition);
    }
}
