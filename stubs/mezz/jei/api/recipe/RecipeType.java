// Stand-in for the JEI API class mezz.jei.api.recipe.RecipeType.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public final class RecipeType<T> {
	private final ResourceLocation uid;

	/**
	 * The recipe class argument is dropped, while JEI's RecipeType keeps it for getRecipeClass.
	 */
	public RecipeType(ResourceLocation uid, Class<? extends T> recipeClass) {
		this.uid = uid;
	}

	public ResourceLocation getUid() {
		return uid;
	}

	@Override
	public String toString() {
		return "RecipeType[" + uid + "]";
	}
}
