/*
 * Checks how the mod's sewing recipes appear in the recipe runtime returned by JeiRuntime.get. It
 * expects a single category keyed sewing_machine, with the sewing machine item as its only
 * catalyst. Each recipe's laid-out output slot must match one key of
 * CraftingRecipeService.getAllRecipes, and its input slots must match that key's materials. An
 * oversized recipe must fall onto a fixed slot grid. describe and shown turn stacks and slots into
 * lists that compare by item and count.
 */
package jalralor.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.standin.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Launcher;
import jalralor.compat.jei.SewingMachineJeiRecipe;
import jalralor.init.JalralorModItems;
import jalralor.recipe.CraftingRecipeService;

class JeiPluginTest {
	private static final ResourceLocation SEWING = ResourceLocation.fromNamespaceAndPath("jalralor", "sewing_machine");

	@BeforeAll
	static void start() {
		Launcher.load(Dist.CLIENT);
	}

	/**
	 * Each stack becomes its count, a space, then the item's registry id, so lists compare by
	 * item, count and order rather than by stack identity.
	 */
	private static List<String> describe(List<ItemStack> stacks) {
		return stacks.stream().map(s -> s.getCount() + " " + BuiltInRegistries.ITEM.getKey(s.getItem())).toList();
	}

	/**
	 * Keeps slot order and flattens every stack of each slot with the given role, so a slot
	 * offering several alternatives contributes all of them.
	 */
	private static List<ItemStack> shown(List<JeiRuntime.Slot> slots, RecipeIngredientRole role) {
		return slots.stream().filter(s -> s.role() == role).flatMap(s -> s.stacks().stream()).toList();
	}

	@Test
	@SuppressWarnings("unchecked")
	void jeiHoldsOneRecipePerSewingRecipeAndLaysInputsOutSixToARow() {
		JeiRuntime jei = JeiRuntime.get();
		assertEquals(Set.of(SEWING), jei.categories.keySet());
		IRecipeCategory<?> category = jei.categories.get(SEWING);
		assertEquals(describe(List.of(new ItemStack(JalralorModItems.SEWING_MACHINE.get()))), describe(jei.catalysts.get(SEWING)));

		Map<Item, List<ItemStack>> service = CraftingRecipeService.getAllRecipes();
		// 121 recipes must be registered in the category, and each one is laid out and checked on
		// its own below.
		assertEquals(121, jei.recipes.get(SEWING).size());
		Set<Item> results = new HashSet<>();
		for (Object recipe : jei.recipes.get(SEWING)) {
			List<JeiRuntime.Slot> slots = jei.layout(category, recipe);
			List<ItemStack> output = shown(slots, RecipeIngredientRole.OUTPUT);
			assertEquals(1, output.size());
			results.add(output.get(0).getItem());
			// Comparing against a fresh single-item stack forces the shown output count to be 1.
			assertEquals(describe(List.of(new ItemStack(output.get(0).getItem()))), describe(output));
			// Inputs must equal the service's material list for that output item, with the same
			// counts in the same order.
			assertEquals(describe(service.get(output.get(0).getItem())), describe(shown(slots, RecipeIngredientRole.INPUT)), "materials of " + output.get(0));
		}
		// With the loop above, this means every service key is produced by some recipe, and no
		// recipe outputs an item the service lacks.
		assertEquals(service.keySet(), results);

		// Drawn with 13 materials: the first 12 fill two rows of six inside the slot frames, the output sits right of them.
		List<ItemStack> materials = new ArrayList<>();
		// Takes the first thirteen jalralor items in registry iteration order, two of each, one
		// more than the twelve input slots checked below.
		BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("jalralor")).limit(13)
				.forEach(id -> materials.add(new ItemStack(BuiltInRegistries.ITEM.get(id), 2)));
		SewingMachineJeiRecipe wide = new SewingMachineJeiRecipe(new ItemStack(JalralorModItems.TRAINER_BACKPACK.get()), materials);
		((IRecipeCategory<SewingMachineJeiRecipe>) category).draw(wide, null, new GuiGraphics(Minecraft.getInstance(), new MultiBufferSource.BufferSource()), 0, 0);
		List<String> positions = new ArrayList<>();
		for (JeiRuntime.Slot slot : jei.layout(category, wide))
			positions.add(slot.role() + " " + slot.x() + "," + slot.y());
		// The output slot is listed first. Input slots step 18 px, at x = 11 + 18 × column for
		// columns 0 to 5, with y 13 for row 0 and 31 for row 1; for example, material index 6 sits
		// at 11,31, and the thirteenth gets no slot.
		assertEquals(List.of("OUTPUT 149,22", "INPUT 11,13", "INPUT 29,13", "INPUT 47,13", "INPUT 65,13", "INPUT 83,13", "INPUT 101,13",
				"INPUT 11,31", "INPUT 29,31", "INPUT 47,31", "INPUT 65,31", "INPUT 83,31", "INPUT 101,31"), positions);
		// Only the first twelve materials, in order, are shown as inputs.
		assertEquals(describe(materials.subList(0, 12)), describe(shown(jei.layout(category, wide), RecipeIngredientRole.INPUT)));
	}
}
