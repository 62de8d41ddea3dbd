/*
 * Block entity for the yellow trainer backpack. It passes the yellow registered type and a fixed
 * 27-slot count to the shared backpack base, names the yellow item as its drop, and gives itself a
 * fixed title.
 */
package jalralor.block.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;

public class TrainerBackpackYellowBlockEntity extends TrainerBackpackBlockEntity {

    public static final int SLOT_COUNT = 27;

    public TrainerBackpackYellowBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.TRAINER_BACKPACK_YELLOW.get(), pos, state, SLOT_COUNT);
    }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.TRAINER_BACKPACK_YELLOW.get();
    }

    @Override
    public @NotNull Component getDisplayName() {
        // A literal component, so this title is shown as written and is not looked up for
        // translation.
        return Component.literal("Trainer Backpack Yellow");
    }
}
