/*
 * Binds the 27-slot backpack storage to its registered block entity type, names the item dropped
 * by default and gives the fixed title shown for it.
 */
package jalralor.block.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;

/**
 * Ash's Ketchum Backpack Block Entity
 */
public class AshBackpackBlockEntity extends TrainerBackpackBlockEntity {

    public static final int SLOT_COUNT = 27;

    public AshBackpackBlockEntity(BlockPos pos, BlockState state) {
        // The type is read through the registry holder, so an entity can only be built once
        // registration has completed.
        super(JalralorModBlockEntities.ASH_BACKPACK_BACKPACK.get(), pos, state, SLOT_COUNT);
    }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.ASH_KETCHUM_BACKPACK.get();
    }

    @Override
    @NotNull
    public Component getDisplayName() {
        // Literal text, so the title is not translated per language.
        return Component.literal("Ash's Backpack");
    }
}
