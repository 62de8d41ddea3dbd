// Stand-in for the JEI API interface mezz.jei.api.ingredients.IIngredientType.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
	Class<? extends T> getIngredientClass();
}
