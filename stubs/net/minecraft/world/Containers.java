// Stand-in for the host's class net.minecraft.world.Containers.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.isEmpty()) return;
        // One centred entity with the whole stack here; the host scatters the stack in randomly
        // sized pieces.
        ItemEntity entity = new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, stack.copy());
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
        stack.setCount(0);
    }
}
