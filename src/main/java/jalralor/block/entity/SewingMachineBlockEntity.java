/*
 * Stores the sewing machine's eight material slots in an ItemStackHandler that marks the entity
 * dirty on each change. The slots are saved under the "Inventory" tag and read back on load. As
 * the menu provider, it builds SewingMachineGUIMenu from its block position, and getMaterialCount
 * sums one item over the material slots.
 */
package jalralor.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import jalralor.init.JalralorModBlockEntities;
import jalralor.world.inventory.SewingMachineGUIMenu;

/**
 * Sewing machine with 8 material slots, reachable through the item handler capability on every
 * side. It opens the Poke Fashion Workshop menu for its position.
 */
public class SewingMachineBlockEntity extends BlockEntity implements MenuProvider {
    /** CraftingRecipeService takes materials from exactly these slots. */
    public static final int SLOTS = 8;

    /**
     * Every slot change calls setChanged, so the new contents are saved with the chunk.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    public SewingMachineBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.SEWING_MACHINE.get(), pos, state);
    }

    /**
     * Returns the handler field itself, so callers that read or change slots act on the stored
     * contents directly.
     */
    public ItemStackHandler getItemHandler() { return itemHandler; }

    /**
     * Total count of the item across slots 0-7, the same slots removeMaterialsFromMachine takes
     * from.
     */
    public int getMaterialCount(Item item) {
        // Counts only stacks of the given item. For example, 4 in slot 0 and 2 in slot 6, with
        // other items elsewhere, gives 6.
        int count = 0;
        for (int i = 0; i < SLOTS; i++) {
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (!stack.isEmpty() && stack.is(item)) count += stack.getCount();
        }
        return count;
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Sewing Machine");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu gets only the position and finds this entity from it.
        return new SewingMachineGUIMenu(containerId, playerInventory, getBlockPos());
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Inventory", itemHandler.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // With no Inventory tag the handler keeps its current slots, which are empty for a new
        // entity.
        if (tag.contains("Inventory")) {
            itemHandler.deserializeNBT(registries, tag.getCompound("Inventory"));
        }
    }
}
