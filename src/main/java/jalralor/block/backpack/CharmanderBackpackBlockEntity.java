/*
 * Supplies the block entity for the Charmander backpack: 27 slots, the Charmander backpack item as
 * its default drop, a fixed name, and a CharmanderBackpackGuiMenu as its screen.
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
import jalralor.world.inventory.CharmanderBackpackGuiMenu;

public class CharmanderBackpackBlockEntity extends TrainerBackpackBlockEntity {
    /**
     * Passed to the base constructor; 27 matches the Gengar and Red backpacks.
     */
    public static final int SLOT_COUNT = 27;

    public CharmanderBackpackBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.CHARMANDER_BACKPACK.get(), pos, state, SLOT_COUNT);
    }

    @Override
    protected Item getDefaultDropItem() {
        // This is the same item the matching block returns from its own getDefaultDropItem.
        return JalralorModItems.CHARMANDER_BACKPACK.get();
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.literal("Charmander Backpack");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int id, @NotNull Inventory inv, @NotNull Player p) {
        // Builds the menu from the container id, the player's inventory and this entity's world
        // position.
        return new CharmanderBackpackGuiMenu(id, inv, this.worldPosition);
    }
}
