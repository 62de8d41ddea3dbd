/*
 * Defines the JEI layout for sewing machine recipes: a 175 by 60 panel with a two-row, six-column
 * input grid, an arrow and one output slot. draw paints the grey fill, the slot frames and the
 * arrow. setRecipe places the item slots at the same coordinates, one pixel inside each frame.
 * Both methods compute the output position from START_X and START_Y in the same way, so a change
 * to one must be matched in the other.
 */
package jalralor.compat.jei;

import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import jalralor.init.JalralorModItems;

public class SewingMachineRecipeCategory implements IRecipeCategory<SewingMachineJeiRecipe> {
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("jalralor", "sewing_machine");
    /**
     * TYPE pairs the UID with the recipe record class; the plugin registers both its recipes and
     * the catalyst under it.
     */
    public static final RecipeType<SewingMachineJeiRecipe> TYPE = new RecipeType<>(UID, SewingMachineJeiRecipe.class);

    // Vanilla Minecraft slot texture
    private static final ResourceLocation SLOT_TEXTURE = ResourceLocation.withDefaultNamespace("textures/gui/sprites/container/slot.png");
    // JEI arrow texture
    private static final ResourceLocation ARROW_TEXTURE = ResourceLocation.fromNamespaceAndPath("jei", "textures/gui/sprites/recipe_arrow.png");
    
    // Layout
    private static final int WIDTH = 175;
    private static final int HEIGHT = 60;
    private static final int START_X = 10;
    private static final int START_Y = 12;
    private static final int SLOT_SIZE = 18;
    private static final int GRID_COLS = 6;
    private static final int GRID_ROWS = 2;

    private final IDrawable background;
    private final IDrawable icon;

    public SewingMachineRecipeCategory(IGuiHelper helper) {
        // The blank drawable only sets the size; the visible background is painted in draw.
        this.background = helper.createBlankDrawable(WIDTH, HEIGHT);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(JalralorModItems.SEWING_MACHINE.get()));
    }

    @Override
    public RecipeType<SewingMachineJeiRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("gui.jalralor.sewing_machine.category");
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void draw(SewingMachineJeiRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Solid light gray background
        guiGraphics.fill(0, 0, WIDTH, HEIGHT, 0xFFC6C6C6);

        // Draw 2x6 grid of slots
        for (int row = 0; row < GRID_ROWS; row++) {
            for (int col = 0; col < GRID_COLS; col++) {
                // Frames start at (10, 12) and step 18 pixels, so the grid covers x 10 to 118 and
                // y 12 to 48.
                int x = START_X + col * SLOT_SIZE;
                int y = START_Y + row * SLOT_SIZE;
                drawVanillaSlot(guiGraphics, x, y);
            }
        }

        // Draw output slot at the end of the 2 rows
        int outputX = START_X + 138; // Fixed position for output
        // x is 10 + 138 = 148, to the right of the arrow; y 21 makes the frame span 21 to 39,
        // centred on the grid's midline at 30.
        int outputY = START_Y + 9;  // Centered vertically between 2 rows
        drawVanillaSlot(guiGraphics, outputX, outputY);

        // Draw arrow between grid and output
        int arrowX = outputX - 28;
        // The 22-pixel arrow spans x 120 to 142, inside the gap between the grid's edge at 118 and
        // the output at 148.
        int arrowY = outputY + 1;
        
        guiGraphics.blit(ARROW_TEXTURE, arrowX, arrowY, 0, 0, 22, 16, 22, 16);

    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SewingMachineJeiRecipe recipe, IFocusGroup focuses) {
        // Output slot
        int outputX = START_X + 138;
        int outputY = START_Y + 9;
        // The +1 offset puts the 16-pixel item inside the 18-pixel frame drawn at the same spot.
        builder.addSlot(RecipeIngredientRole.OUTPUT, outputX + 1, outputY + 1)
                .addItemStack(recipe.result());

        // Input slots - 2x6 grid
        List<ItemStack> inputs = recipe.inputs();
        for (int i = 0; i < inputs.size(); i++) {
            // Inputs fill rows left to right: index 7 gives column 1, row 1, which puts its slot
            // at (29, 31).
            int col = i % GRID_COLS;
            int row = i / GRID_COLS;
            // Index 12 is the first with row 2, so inputs beyond the twelfth are never given a
            // slot.
            if (row >= GRID_ROWS) break; // Only the grid's slots are shown
            
            int x = START_X + col * SLOT_SIZE;
            int y = START_Y + row * SLOT_SIZE;
            
            builder.addSlot(RecipeIngredientRole.INPUT, x + 1, y + 1)
                    .addItemStack(inputs.get(i));
        }
    }

    /**
     * Blits the whole 18 by 18 slot texture at its native size.
     */
    private void drawVanillaSlot(GuiGraphics guiGraphics, int x, int y) {
        // Draw the vanilla slot frame
        guiGraphics.blit(SLOT_TEXTURE, x, y, 0, 0, 18, 18, 18, 18);
    }
}
