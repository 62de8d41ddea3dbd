/*
 * Backs the waist bag with 8 slots on its registered block entity type. Unlike
 * AshBackpackBlockEntity and AshKalosBackpackBlockEntity, it also replaces the menu with
 * BonnieBackpackMenu. The display name and default drop item are fixed for the class.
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
import jalralor.world.inventory.BonnieBackpackMenu;

/**
 * Bonnie's Waist Bag Block Entity
 *
 * 8-slot internal inventory
 */
public class BonnieWaistBagBlockEntity extends TrainerBackpackBlockEntity {

    public static final int SLOT_COUNT = 8;

    public BonnieWaistBagBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.BONNIE_WAIST_BAG.get(), pos, state, SLOT_COUNT);
    }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.BONNIE_WAIST_BAG.get();
    }

    @Override
    @NotNull
    public Component getDisplayName() {
        // Literal text, so the title is not translated per language.
        return Component.literal("Bonnie's Backpack");
    }

    @Override
    @Nullable
    public AbstractContainerMenu createMenu(int id, @NotNull Inventory inv, @NotNull Player player) {
        // createMenu is called when a player opens the block. The menu is given this entity's
        // worldPosition rather than the item handler itself.
        return new BonnieBackpackMenu(id, inv, worldPosition);
    }
}
