/*
 * Gives Red's backpack a 27-slot block entity with the Red backpack item as its default drop and a
 * literal display name; menu creation is left to the inherited implementation.
 */
package jalralor.block.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;

public class RedBackpackBlockEntity extends TrainerBackpackBlockEntity {
    public static final int SLOT_COUNT = 27;

    public RedBackpackBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.RED_BACKPACK.get(), pos, state, SLOT_COUNT);
    }

    @Override
    protected Item getDefaultDropItem() {
        // Matches RedBackpackBlock.getDefaultDropItem, so change both together.
        return JalralorModItems.RED_BACKPACK.get();
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.literal("Red's Backpack");
    }
}
