// Stand-in for the JEI mod itself: finds the mod's @JeiPlugin classes, runs their registration and keeps the results.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.Launcher;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
	private static JeiRuntime instance;
	public final List<IModPlugin> plugins = new ArrayList<>();
	public final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
	public final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();
	public final Map<ResourceLocation, List<ItemStack>> catalysts = new LinkedHashMap<>();

	public static JeiRuntime get() {
		return instance;
	}

	/** Runs the @JeiPlugin classes the launcher finds among the mod's classes: categories, recipes, then catalysts. */
	public static JeiRuntime start() {
		JeiRuntime runtime = new JeiRuntime();
		try {
			for (Class<?> c : Launcher.modClasses())
				if (c.isAnnotationPresent(JeiPlugin.class))
					runtime.plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			throw new IllegalStateException("JEI plugin loading failed", e);
		}
		// A plugin that throws here stops the whole start, whereas JEI catches and logs errors
		// from each plugin call and carries on.
		runtime.plugins.forEach(p -> p.registerCategories(runtime));
		runtime.plugins.forEach(p -> p.registerRecipes(runtime));
		runtime.plugins.forEach(p -> p.registerRecipeCatalysts(runtime));
		return instance = runtime;
	}

	@Override
	public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
		for (IRecipeCategory<?> category : recipeCategories)
			categories.put(category.getRecipeType().getUid(), category);
	}

	@Override
	public IJeiHelpers getJeiHelpers() {
		return this;
	}

	@Override
	public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
		recipes.computeIfAbsent(recipeType.getUid(), k -> new ArrayList<>()).addAll(list);
	}

	@Override
	public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
		for (RecipeType<?> type : recipeTypes)
			catalysts.computeIfAbsent(type.getUid(), k -> new ArrayList<>()).add(ingredient);
	}

	@Override
	public IGuiHelper getGuiHelper() {
		return this;
	}

	@Override
	public IDrawable createBlankDrawable(int width, int height) {
		return new Drawable(width, height, null);
	}

	@Override
	public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
		return new Drawable(16, 16, ingredient);
	}

	/** Lays out one recipe with its category, as JEI does before showing it. */
	@SuppressWarnings("unchecked")
	public <T> List<Slot> layout(IRecipeCategory<T> category, Object recipe) {
		List<Slot> slots = new ArrayList<>();
		IRecipeLayoutBuilder builder = (role, x, y) -> {
			Slot slot = new Slot(role, x, y, new ArrayList<>());
			slots.add(slot);
			return slot;
		};
		// The focus group is passed as null, where JEI passes a focus group object.
		category.setRecipe(builder, (T) recipe, null);
		return slots;
	}

	public record Drawable(int width, int height, Object ingredient) implements IDrawable {
		@Override
		public int getWidth() {
			return width;
		}

		@Override
		public int getHeight() {
			return height;
		}

		/**
		 * Draws nothing, unlike JEI's drawables, which render to the screen.
		 */
		@Override
		public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
		}
	}

	public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
		@Override
		public IRecipeSlotBuilder addItemStack(ItemStack stack) {
			stacks.add(stack);
			return this;
		}
	}
}
