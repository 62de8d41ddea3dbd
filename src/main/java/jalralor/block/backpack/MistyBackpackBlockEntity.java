/*
 * Backs Misty's backpack with a 10-slot block entity that drops the Misty backpack item by
 * default, shows a literal name and opens a MistyBackpackGuiMenu.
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
import jalralor.world.inventory.MistyBackpackGuiMenu;

public class MistyBackpackBlockEntity extends TrainerBackpackBlockEntity {
    /**
     * Ten slots, the smallest of these backpacks; the value is passed to the base constructor.
     */
    public static final int SLOT_COUNT = 10;

    public MistyBackpackBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.MISTYS_BACKPACK.get(), pos, state, SLOT_COUNT);
    }

    @Override
    protected Item getDefaultDropItem() {
        // Matches the item MistyBackpackBlock returns from getDefaultDropItem, so change both
        // together.
        return JalralorModItems.MISTYS_BACKPACK.get();
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.literal("Misty's Backpack");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int id, @NotNull Inventory inv, @NotNull Player p) {
        // Hands the menu the container id, the player's inventory and this entity's world
        // position.
        return new MistyBackpackGuiMenu(id, inv, this.worldPosition);
    }
}
