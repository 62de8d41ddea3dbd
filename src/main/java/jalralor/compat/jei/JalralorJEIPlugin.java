/*
 * Registers a JEI category for the sewing machine and fills it with one recipe per result item
 * from CraftingRecipeService. It also marks the sewing machine item as the category's catalyst.
 * Each recipe's material list is merged, so every item appears as a single stack with the summed
 * count, in the order it first appeared.
 */
package jalralor.compat.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import jalralor.init.JalralorModItems;
import jalralor.recipe.CraftingRecipeService;

/**
 * JEI plugin that registers the sewing machine recipes with merged material stacks
 */
@JeiPlugin
public class JalralorJEIPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("jalralor", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The category is built with JEI's GUI helper, which it uses for its blank background and
        // its icon.
        registration.addRecipeCategories(new SewingMachineRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        List<SewingMachineJeiRecipe> recipes = new ArrayList<>();
        
        // Collect all recipes from CraftingRecipeService
        Map<Item, List<ItemStack>> allRecipes = CraftingRecipeService.getAllRecipes();

        for (Map.Entry<Item, List<ItemStack>> entry : allRecipes.entrySet()) {
            Item resultItem = entry.getKey();
            List<ItemStack> materials = entry.getValue();

            // Merge duplicate materials and finalize inputs
            Map<Item, Integer> mergedMaterials = new LinkedHashMap<>();
            // The LinkedHashMap keeps first-seen order: [string x2, wool x1, string x3] becomes
            // string x5 then wool x1.
            for (ItemStack mat : materials) {
                mergedMaterials.merge(mat.getItem(), mat.getCount(), Integer::sum);
            }

            List<ItemStack> finalInputs = new ArrayList<>();
            for (Map.Entry<Item, Integer> matEntry : mergedMaterials.entrySet()) {
                finalInputs.add(new ItemStack(matEntry.getKey(), matEntry.getValue()));
            }

            // The map holds only the result Item, so the output stack always has count 1.
            recipes.add(new SewingMachineJeiRecipe(new ItemStack(resultItem), finalInputs));
        }

        // All recipes go under the category's TYPE, which ties them to
        // SewingMachineRecipeCategory's layout.
        registration.addRecipes(SewingMachineRecipeCategory.TYPE, recipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Shows the sewing machine item as the station for this recipe type.
        registration.addRecipeCatalyst(
            new ItemStack(JalralorModItems.SEWING_MACHINE.get()), 
            SewingMachineRecipeCategory.TYPE
        );
    }
}
