// Stand-in for the JEI API interface mezz.jei.api.gui.ingredient.IRecipeSlotsView.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
