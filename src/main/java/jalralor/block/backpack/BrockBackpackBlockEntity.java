/*
 * Defines the block entity behind the Brock backpack: it fixes the slot count at 21, names the
 * item the backpack drops, gives a fixed display name and opens a BrockBackpackGuiMenu.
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
import jalralor.world.inventory.BrockBackpackGuiMenu;

public class BrockBackpackBlockEntity extends TrainerBackpackBlockEntity {
    /**
     * Handed to the base constructor as this backpack's capacity; it is 21 here, while three of
     * the other backpack entities use 27.
     */
    public static final int SLOT_COUNT = 21;

    public BrockBackpackBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.BROCKS_BACKPACK.get(), pos, state, SLOT_COUNT);
    }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.BROCKS_BACKPACK.get();
    }

    @Override
    public @NotNull Component getDisplayName() {
        // Component.literal shows this text exactly as written, with no translation lookup.
        return Component.literal("Brock's Backpack");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int id, @NotNull Inventory inv, @NotNull Player p) {
        // The menu gets the container id, the player's inventory and this entity's world position,
        // not the entity object itself.
        return new BrockBackpackGuiMenu(id, inv, this.worldPosition);
    }
}
