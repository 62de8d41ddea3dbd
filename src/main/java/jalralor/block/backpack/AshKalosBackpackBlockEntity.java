/*
 * Ties the backpack storage to the ASH_BACKPACK_KALOS block entity type and gives it a default
 * drop item and a fixed title.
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
 * Ash's Backpack (Kalos Journey) Block Entity
 * 
 * Same 27-slot storage as the Ash Ketchum backpack.
 */
public class AshKalosBackpackBlockEntity extends TrainerBackpackBlockEntity {

    public static final int SLOT_COUNT = 27;

    public AshKalosBackpackBlockEntity(BlockPos pos, BlockState state) {
        // The type is resolved through the registry holder at construction, so entities can only
        // be created after registration.
        super(JalralorModBlockEntities.ASH_BACKPACK_KALOS.get(), pos, state, SLOT_COUNT);
    }

    @Override
    protected Item getDefaultDropItem() {
        return JalralorModItems.ASH_BACKPACK_KALOS.get();
    }

    @Override
    @NotNull
    public Component getDisplayName() {
        // Literal text, so the title is not translated per language.
        return Component.literal("Ash's Kalos Backpack");
    }
}
