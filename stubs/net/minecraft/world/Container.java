// Stand-in for the host's interface net.minecraft.world.Container.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    ItemStack removeItem(int slot, int amount);

    /**
     * An empty default here; the host declares setChanged abstract.
     */
    default void setChanged() {
    }

    default int getMaxStackSize() {
        return 99;
    }
}
