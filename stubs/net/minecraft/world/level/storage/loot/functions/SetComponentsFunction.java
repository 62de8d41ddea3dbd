// Stand-in for the host's class net.minecraft.world.level.storage.loot.functions.SetComponentsFunction.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public class SetComponentsFunction {
    public static <T> LootItemFunction.Builder setComponent(DataComponentType<T> type, T value) {
        return () -> stack -> {
            stack.set(type, value);
            return stack;
        };
    }
}
