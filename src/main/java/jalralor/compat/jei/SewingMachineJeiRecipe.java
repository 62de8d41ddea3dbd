/*
 * Holds one sewing machine recipe for JEI: the result stack and its input stacks.
 */
package jalralor.compat.jei;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record SewingMachineJeiRecipe(ItemStack result, List<ItemStack> inputs) {
}
