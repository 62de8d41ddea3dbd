package jalralor.block.backpack;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Interface for trainer backpacks that store an item handler
 */
public interface BackpackInventory {
    /**
     * Get the internal item handler for this backpack
     */
    IItemHandler getInventory();

    /**
     * Set the backpack item to restore when destroyed
     */
    void setBackpackItem(ItemStack stack);

    /**
     * Get the item that should be dropped
     */
    ItemStack getBackpackItemForDrop();
}
