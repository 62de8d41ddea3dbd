/*
 * Pink variant of the backpack block entity with the same 27 slots as the plain one, differing
 * only in its registered type, fallback drop item and display name.
 */
package jalralor.block.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;

public class TrainerBackpackPinkBlockEntity extends TrainerBackpackBlockEntity {
    /**
     * Equal to the parent's value; this field is what the constructor passes on.
     */
    public static final int SLOT_COUNT = 27;

    public TrainerBackpackPinkBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.TRAINER_BACKPACK_PINK.get(), pos, state, SLOT_COUNT);
    }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.TRAINER_BACKPACK_PINK.get();
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.literal("Trainer Backpack Pink");
    }
}
