/*
 * Holds a fixed table of sewing recipes that maps each output item to the ingredient stacks it
 * uses up and to a craft time. A static initializer fills both tables the first time any member of
 * the class is used. getRequiredMaterials and getCraftTime read the tables, returning an empty
 * list or 3000 when an item has no entry. Two parallel check-and-remove pairs apply a recipe
 * either to a player's inventory or to the slots of a SewingMachineBlockEntity. In each pair the
 * check has to run first, because the removal takes whatever it finds and never reports a
 * shortfall.
 */
package jalralor.recipe;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import jalralor.block.entity.SewingMachineBlockEntity;
import jalralor.init.JalralorModItems;

/**
 * All members are static, so every caller reads the same two tables and there is nothing to
 * construct or configure.
 */
public class CraftingRecipeService {

    /**
     * Keys are output items, and each value lists ingredient stacks whose getCount is the amount
     * one craft consumes. The lists come from Arrays.asList, so they are fixed-size: replacing an
     * element works, but adding or removing throws UnsupportedOperationException. This is a
     * HashMap, so iterating it does not follow the order in which the recipes are written below.
     */
    private static final Map<Item, List<ItemStack>> RECIPES = new HashMap<>();
    /**
     * Only some recipe outputs get an entry here, and getCraftTime gives every other item 3000.
     * The two maps are filled independently, so an item may have a time without a recipe, or a
     * recipe without a time.
     */
    private static final Map<Item, Integer> CRAFT_TIME = new HashMap<>();

    static {

        // Every put resolves its output and ingredient items through get() while the class is
        // initializing, so all of those items must already be obtainable when any member of this
        // class is first touched. The four trainer backpacks share one layout: 6 white, 4 black
        // and 1 chest, plus 8 of a fabric that differs per colour.
        RECIPES.put(JalralorModItems.TRAINER_BACKPACK.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 8),
			new ItemStack(Items.CHEST, 1)
		));
		
     
		RECIPES.put(JalralorModItems.TRAINER_BACKPACK_RED.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 8),
			new ItemStack(Items.CHEST, 1)
		));
		
		RECIPES.put(JalralorModItems.TRAINER_BACKPACK_PINK.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.PINK_FABRIC.get(), 8),
			new ItemStack(Items.CHEST, 1)
		));
		
		RECIPES.put(JalralorModItems.TRAINER_BACKPACK_YELLOW.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 8),
			new ItemStack(Items.CHEST, 1)
		));
		
		// The counts are per craft, so this entry means 12 purple fabric is both checked for and
		// consumed each time. The order of the entries only decides which material the removal
		// helpers take first.
		RECIPES.put(JalralorModItems.GENGAR_BACKPACK.get(), Arrays.asList(
			new ItemStack(JalralorModItems.PURPLE_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 4),
			new ItemStack(Items.CHEST, 1)
		));
		
		RECIPES.put(JalralorModItems.CHARMANDER_BACKPACK.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 1),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.ORANGE_FABRIC.get(), 8),
			new ItemStack(Items.CHEST, 1)
		));
		
		RECIPES.put(JalralorModItems.ASH_KETCHUM_BACKPACK.get(), Arrays.asList(
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 1),
			new ItemStack(JalralorModItems.ORANGE_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.GREEN_FABRIC.get(), 8),
			new ItemStack(Items.CHEST, 1)
		));

		// This backpack has a recipe but no CRAFT_TIME entry below, so getCraftTime returns the
		// 3000 default for it.
		RECIPES.put(JalralorModItems.ASH_BACKPACK_KALOS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.LIME_GREEN_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8),
			new ItemStack(Items.CHEST, 1)
		));
		
		// A recipe can have any number of entries. Here the checks look for exactly 8 pink fabric
		// and 1 chest and ignore everything else the holder carries.
		RECIPES.put(JalralorModItems.SERENA_BACKPACK.get(), Arrays.asList(
			new ItemStack(JalralorModItems.PINK_FABRIC.get(), 8),
			new ItemStack(Items.CHEST, 1)
		));
		
		RECIPES.put(JalralorModItems.BONNIE_WAIST_BAG.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 8),
			new ItemStack(Items.CHEST, 1)
		));
		
		RECIPES.put(JalralorModItems.BROCKS_BACKPACK.get(), Arrays.asList(
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 12),
			new ItemStack(Items.CHEST, 1)
		));

        // Amounts beyond what one slot holds still work, because the checks add up every matching
        // stack. For example, 10 red fabric in one slot plus 6 in another meets the 16 asked for
        // here.
        RECIPES.put(JalralorModItems.MISTYS_BACKPACK.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 4),
			new ItemStack(Items.CHEST, 1)
		));

		RECIPES.put(JalralorModItems.RED_BACKPACK.get(), Arrays.asList(
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 4),
			new ItemStack(Items.CHEST, 1)
		));

        // The hat recipes treat HAT_TEMPLATE as an ordinary ingredient, so the removal helpers
        // consume it. Making two hats needs two templates.
        RECIPES.put(JalralorModItems.ASH_KETCHUM_INDIGO_LEAGUE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.GREEN_FABRIC.get(), 1)
		));
		
		// This hat is missing from the 4500 loop further down, so getCraftTime falls back to 3000
		// for it while its league siblings get 4500.
		RECIPES.put(JalralorModItems.ASH_KETCHUM_I_CHOOSE_YOU_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.LIME_GREEN_FABRIC.get(), 3)
		));
		
		// TRILBY_HAT_TEMPLATE is a separate item from HAT_TEMPLATE, and matching compares items
		// exactly, so one template never satisfies a recipe that names the other.
		RECIPES.put(JalralorModItems.SIR_AARON_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.TRILBY_HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 1)
		));
		
		RECIPES.put(JalralorModItems.ASH_KETCHUM_SINNOH_LEAGUE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8)
		));
		
		RECIPES.put(JalralorModItems.ASH_KETCHUM_HOENN_LEAGUE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.GREEN_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8)
		));
		
		RECIPES.put(JalralorModItems.ASH_KETCHUM_UNOVA_LEAGUE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 8)
		));
		
		RECIPES.put(JalralorModItems.ASH_KETCHUM_KALOS_LEAGUE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 16)
		));
		
		RECIPES.put(JalralorModItems.ASH_KETCHUM_ALOLA_LEAGUE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 8)
		));
		
		// Each of the five entries is checked on its own against the full count of its item, so
		// their order does not change whether the recipe passes. The check does assume each
		// material is named only once per recipe.
		RECIPES.put(JalralorModItems.ASH_KETCHUM_GALAR_LEAGUE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.LIME_GREEN_FABRIC.get(), 2)
		));
		
		RECIPES.put(JalralorModItems.PIKACHU_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 2)
		));
		
		RECIPES.put(JalralorModItems.BULBASAUR_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 1),
			new ItemStack(JalralorModItems.LIME_GREEN_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 2)
		));
		
		RECIPES.put(JalralorModItems.EEVEE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.BROWN_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 4)
		));
		
		RECIPES.put(JalralorModItems.SQUIRTLE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 2)
		));

		RECIPES.put(JalralorModItems.SNORLAX_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 13)
		));

		RECIPES.put(JalralorModItems.LEON_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 16)
		));

		// Recipes can mix mod items with vanilla ones such as Items.GLASS_PANE. Matching compares
		// only the Item, so any stack of glass panes counts, whatever else it carries.
		RECIPES.put(JalralorModItems.FRIEDE_GLASSES.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8),
			new ItemStack(Items.GLASS_PANE, 2),
			new ItemStack(Items.GOLD_NUGGET, 4)
		));

		RECIPES.put(JalralorModItems.CAPTAIN_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 8)
		));

		RECIPES.put(JalralorModItems.SERENA_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.TRILBY_HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.PINK_FABRIC.get(), 8),
			new ItemStack(Items.STRING, 2)
		));

		RECIPES.put(JalralorModItems.SERENA_GALAR_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.TRILBY_HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 8),
			new ItemStack(Items.STRING, 2)
		));

		RECIPES.put(JalralorModItems.ROCKET_TEAM_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8)
		));

		// Vanilla ingredients are consumed through the same path as fabrics. A craft here removes
		// 1 template, 8 iron ingots and 4 yellow dye.
		RECIPES.put(JalralorModItems.HARD_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(Items.IRON_INGOT, 8),
			new ItemStack(Items.YELLOW_DYE, 4)
		));

		RECIPES.put(JalralorModItems.KORRINA_HELMET.get(), Arrays.asList(
			new ItemStack(Items.IRON_INGOT, 3),
			new ItemStack(Items.STRING, 2)
		));

		// The IRON_HELMET ingredient is matched by Item alone, so any iron helmet in the scanned
		// slots counts and is consumed, whatever damage or other data it carries.
		RECIPES.put(JalralorModItems.KORRINA_SKATE_HELMET.get(), Arrays.asList(
			new ItemStack(Items.IRON_INGOT, 3),
			new ItemStack(Items.IRON_HELMET, 1),
			new ItemStack(Items.STRING, 2)
		));

		RECIPES.put(JalralorModItems.POLICE_HAT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 8)
		));

		RECIPES.put(JalralorModItems.NURSE_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 1),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 10)
		));

		RECIPES.put(JalralorModItems.ALIANS_SCRAF.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 3)
		));

		// The eight racer helmets share one layout: 1 iron block, 1 glass pane and 8 of a fabric
		// that sets the colour. Each of them gets 3500 in CRAFT_TIME.
		RECIPES.put(JalralorModItems.CHARMANDER_RACER_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 8),
			new ItemStack(Items.IRON_BLOCK, 1),
			new ItemStack(Items.GLASS_PANE, 1)
		));

		RECIPES.put(JalralorModItems.SQUIRTLE_RACER_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 8),
			new ItemStack(Items.IRON_BLOCK, 1),
			new ItemStack(Items.GLASS_PANE, 1)
		));

		RECIPES.put(JalralorModItems.JIGGLYPUFF_RACER_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.PINK_FABRIC.get(), 8),
			new ItemStack(Items.IRON_BLOCK, 1),
			new ItemStack(Items.GLASS_PANE, 1)
		));

		RECIPES.put(JalralorModItems.PIKACHU_RACER_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 8),
			new ItemStack(Items.IRON_BLOCK, 1),
			new ItemStack(Items.GLASS_PANE, 1)
		));

		RECIPES.put(JalralorModItems.MEOWTH_RACER_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 8),
			new ItemStack(Items.IRON_BLOCK, 1),
			new ItemStack(Items.GLASS_PANE, 1)
		));

		RECIPES.put(JalralorModItems.EEVEE_RACER_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BROWN_FABRIC.get(), 8),
			new ItemStack(Items.IRON_BLOCK, 1),
			new ItemStack(Items.GLASS_PANE, 1)
		));

		RECIPES.put(JalralorModItems.GASTLY_RACER_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.PURPLE_FABRIC.get(), 8),
			new ItemStack(Items.IRON_BLOCK, 1),
			new ItemStack(Items.GLASS_PANE, 1)
		));

		RECIPES.put(JalralorModItems.BULBASAUR_RACER_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.LIME_GREEN_FABRIC.get(), 8),
			new ItemStack(Items.IRON_BLOCK, 1),
			new ItemStack(Items.GLASS_PANE, 1)
		));

		// The shiny and normal variants are separate keys with their own lists. Editing one leaves
		// the other unchanged, even where the two share most of their amounts.
		RECIPES.put(JalralorModItems.EEVEE_NEW_YEAR_SHINY_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.LIME_GREEN_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 4)
		));

		RECIPES.put(JalralorModItems.EEVEE_NEW_YEAR_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.BROWN_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 4)
		));

		RECIPES.put(JalralorModItems.PIKACHU_NEW_YEAR_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 3)
		));

		RECIPES.put(JalralorModItems.PIKACHU_NEW_YEAR_SHINY_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.LIME_GREEN_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 3)
		));

		RECIPES.put(JalralorModItems.NINETALES_SHINY_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 3)
		));

        RECIPES.put(JalralorModItems.NINETALES_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.ORANGE_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 3)
		));

        RECIPES.put(JalralorModItems.ALOLA_NINETALES_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 1),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 2)
		));

		// This is the largest hat recipe by total count: 1 template plus 16 + 4 + 5 + 24 fabric,
		// 50 items in all. A holder must have all 24 white fabric at once for the check to pass.
		RECIPES.put(JalralorModItems.ALOLA_NINETALES_SHINY_HELMET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.HAT_TEMPLATE.get(), 1),
			new ItemStack(JalralorModItems.PURPLE_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 24)
		));
       
		// From here to the end of the recipes, every ingredient is a mod fabric except the glass
		// panes in SIR_AARON_CHESTPLATE, and no clothing recipe uses a template or chest.
		RECIPES.put(JalralorModItems.ASH_KETCHUM_CLOTH_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 12)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_INDIGO_GLOVES.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GREEN_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.LIME_GREEN_FABRIC.get(), 12)
		));

		// The jacket and the indigo gloves above have no CRAFT_TIME entry, so both take the 3000
		// default. The chestplate, leggings and boots of this set get 5000, 4000 and 3500.
		RECIPES.put(JalralorModItems.ASH_KETCHUM_CLOTH_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 12)
		));

		// A single-entry recipe still passes through the same loops. Only 10 blue fabric is
		// needed, and anything else present is ignored.
		RECIPES.put(JalralorModItems.ASH_KETCHUM_CLOTH_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 10)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_CLOTH_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 2)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_SINNOH_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 12)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_SINNOH_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 12)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_SINNOH_GLOVES.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 12)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_SINNOH_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 2)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_SINNOH_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 2)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_HOENN_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 3)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_HOENN_GLOVES.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GREEN_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 3)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_HOENN_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 10)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_HOENN_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 2)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_UNOVA_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 12)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_UNOVA_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 4)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_UNOVA_GLOVES.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 8)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_UNOVA_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 10)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_UNOVA_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 2)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_KALOS_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 12)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_KALOS_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 4)
		));

		RECIPES.put(JalralorModItems.ASH_KETCHUM_KALOS_GLOVES.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_KALOS_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 5)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_KALOS_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 2),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 1)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_ALOLA_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_ALOLA_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 5)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_ALOLA_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 2)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_GALAR_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 8)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_GALAR_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 6)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_GALAR_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 10)
		));

        RECIPES.put(JalralorModItems.ASH_KETCHUM_GALAR_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 2)
		));

		// This chestplate is the one clothing recipe that also needs a vanilla item, 2 glass
		// panes, on top of 40 fabric. It has its own 5000 time below.
		RECIPES.put(JalralorModItems.SIR_AARON_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 4),
			new ItemStack(Items.GLASS_PANE, 2)
		));

		RECIPES.put(JalralorModItems.SIR_AARON_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 10)
		));

        RECIPES.put(JalralorModItems.SIR_AARON_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BROWN_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 2)
		));

        RECIPES.put(JalralorModItems.RED_CLOTH_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 16),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 4)
		));

		RECIPES.put(JalralorModItems.RED_CLOTH_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 10)
		));

        RECIPES.put(JalralorModItems.RED_CLOTH_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 2)
		));

        RECIPES.put(JalralorModItems.RED_CLOTH_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 2)
		));

        RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_NINTENDO_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 10)
		));

		RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_NINTENDO_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.PURPLE_FABRIC.get(), 10)
		));

        RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_NINTENDO_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 2)
		));

		RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6)
		));

        RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_GALAR_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 2)
		));

        RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_GALAR_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BROWN_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 4)
		));

        RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_GALAR_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 3)
		));

		RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.PURPLE_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.ORANGE_FABRIC.get(), 2)
		));

        RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLUE_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 6)
		));
		
        RECIPES.put(JalralorModItems.GARY_OAK_CLOTH_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BROWN_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 3)
		));

        RECIPES.put(JalralorModItems.ORLA_CLOTH_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 4)
		));

		RECIPES.put(JalralorModItems.ORLA_BELT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.ORANGE_FABRIC.get(), 4)
		));

        RECIPES.put(JalralorModItems.ORLA_GLOVES.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 3)
		));

        RECIPES.put(JalralorModItems.ORLA_CLOTH_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.ORANGE_FABRIC.get(), 10)
		));

		RECIPES.put(JalralorModItems.ORLA_CLOTH_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 3)
		));

		RECIPES.put(JalralorModItems.STEVEN_STONE_CLOTH_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.PURPLE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 2)
		));

        RECIPES.put(JalralorModItems.STEVEN_STONE_CLOTH_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 4)
		));

        RECIPES.put(JalralorModItems.STEVEN_STONE_CLOTH_VEST.get(), Arrays.asList(
			new ItemStack(JalralorModItems.PURPLE_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 3)
		));

		// The tie needs just 6 red fabric. With no CRAFT_TIME entry, it takes the 3000 default
		// like the other accessories in this set.
		RECIPES.put(JalralorModItems.STEVEN_STONE_CLOTH_TIE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 6)
		));

        RECIPES.put(JalralorModItems.STEVEN_STONE_CLOTH_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 8)
		));

        RECIPES.put(JalralorModItems.STEVEN_STONE_CLOTH_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.PURPLE_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 1)
		));

        RECIPES.put(JalralorModItems.FRIEDE_CLOTH_JACKET.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BROWN_FABRIC.get(), 12),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 4),
			new ItemStack(JalralorModItems.ORANGE_FABRIC.get(), 3)
		));

		RECIPES.put(JalralorModItems.FRIEDE_CLOTH_CHESTPLATE.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 10),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 3)
		));

		RECIPES.put(JalralorModItems.FRIEDE_CLOTH_BELT.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BROWN_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 3)
		));

		RECIPES.put(JalralorModItems.FRIEDE_CLOTH_LEGGINGS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 8),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 4)
		));

		RECIPES.put(JalralorModItems.FRIEDE_CLOTH_BOOTS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 5),
			new ItemStack(JalralorModItems.YELLOW_FABRIC.get(), 3),
			new ItemStack(JalralorModItems.RED_FABRIC.get(), 1)
		));

		// The largest single amount in the table is 32 dark blue fabric, reached by adding up
		// matching stacks across slots. This recipe has a 4500 time below.
		RECIPES.put(JalralorModItems.SNORLAX_CLOTH.get(), Arrays.asList(
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 32),
			new ItemStack(JalralorModItems.CYAN_FABRIC.get(), 20),
			new ItemStack(JalralorModItems.WHITE_FABRIC.get(), 6),
			new ItemStack(JalralorModItems.BLACK_FABRIC.get(), 4)
		));

		// The table ends with this entry. It is one of the items that has both a recipe and an
		// explicit time, 4000.
		RECIPES.put(JalralorModItems.OVERALLS.get(), Arrays.asList(
			new ItemStack(JalralorModItems.DARK_BLUE_FABRIC.get(), 20),
			new ItemStack(JalralorModItems.GRAY_FABRIC.get(), 9)
		));

        // Times are set item by item after all the recipes. A second put for the same item would
        // replace the first without any warning, so the last value written wins.
        CRAFT_TIME.put(JalralorModItems.TRAINER_BACKPACK.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.TRAINER_BACKPACK_RED.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.TRAINER_BACKPACK_PINK.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.TRAINER_BACKPACK_YELLOW.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.GENGAR_BACKPACK.get(), 4000);
		CRAFT_TIME.put(JalralorModItems.CHARMANDER_BACKPACK.get(), 4000);
		// This backpack gets 3500, but ASH_BACKPACK_KALOS, which is also a backpack recipe, is not
		// listed here and reads back as 3000.
		CRAFT_TIME.put(JalralorModItems.ASH_KETCHUM_BACKPACK.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.SERENA_BACKPACK.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.BONNIE_WAIST_BAG.get(), 2500);
		CRAFT_TIME.put(JalralorModItems.BROCKS_BACKPACK.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.MISTYS_BACKPACK.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.RED_BACKPACK.get(), 3500);

        // The loop gives the same 4500 to each of the eight league hats in the array. Adding a hat
        // to the array is enough to give it that time.
        for (Item hat : new Item[]{
			JalralorModItems.ASH_KETCHUM_INDIGO_LEAGUE_HAT.get(),
			JalralorModItems.SIR_AARON_HAT.get(),
			JalralorModItems.ASH_KETCHUM_SINNOH_LEAGUE_HAT.get(),
			JalralorModItems.ASH_KETCHUM_HOENN_LEAGUE_HAT.get(),
			JalralorModItems.ASH_KETCHUM_UNOVA_LEAGUE_HAT.get(),
			JalralorModItems.ASH_KETCHUM_KALOS_LEAGUE_HAT.get(),
			JalralorModItems.ASH_KETCHUM_ALOLA_LEAGUE_HAT.get(),
			JalralorModItems.ASH_KETCHUM_GALAR_LEAGUE_HAT.get()
		}) {
			CRAFT_TIME.put(hat, 4500);
		}

		CRAFT_TIME.put(JalralorModItems.PIKACHU_HAT.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.BULBASAUR_HAT.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.EEVEE_HAT.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.SQUIRTLE_HAT.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.SNORLAX_HAT.get(), 4000);
		// Times here are plain integers whose meaning is left to the callers of getCraftTime. For
		// example, 5000 for this hat compared with the 3000 default makes it take five thirds as
		// long under whatever unit they apply.
		CRAFT_TIME.put(JalralorModItems.LEON_HAT.get(), 5000);
		CRAFT_TIME.put(JalralorModItems.FRIEDE_GLASSES.get(), 2500);
		CRAFT_TIME.put(JalralorModItems.CAPTAIN_HAT.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.SERENA_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.SERENA_GALAR_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.ROCKET_TEAM_HAT.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.HARD_HELMET.get(), 4000);
		CRAFT_TIME.put(JalralorModItems.KORRINA_HELMET.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.KORRINA_SKATE_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.POLICE_HAT.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.NURSE_HELMET.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.ALIANS_SCRAF.get(), 2500);

		// All eight racer helmets share 3500, just as they share one ingredient layout.
		CRAFT_TIME.put(JalralorModItems.CHARMANDER_RACER_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.SQUIRTLE_RACER_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.JIGGLYPUFF_RACER_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.PIKACHU_RACER_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.MEOWTH_RACER_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.EEVEE_RACER_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.GASTLY_RACER_HELMET.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.BULBASAUR_RACER_HELMET.get(), 3500);
		// Both Eevee New Year helmets get 5000. Shiny and normal variants are set separately even
		// when the values match.
		CRAFT_TIME.put(JalralorModItems.EEVEE_NEW_YEAR_SHINY_HELMET.get(), 5000);
		CRAFT_TIME.put(JalralorModItems.EEVEE_NEW_YEAR_HELMET.get(), 5000);
		CRAFT_TIME.put(JalralorModItems.PIKACHU_NEW_YEAR_HELMET.get(), 5000);
		CRAFT_TIME.put(JalralorModItems.PIKACHU_NEW_YEAR_SHINY_HELMET.get(), 5000);
		CRAFT_TIME.put(JalralorModItems.NINETALES_SHINY_HELMET.get(), 4500);
		CRAFT_TIME.put(JalralorModItems.NINETALES_HELMET.get(), 4500);
		CRAFT_TIME.put(JalralorModItems.ALOLA_NINETALES_HELMET.get(), 5000);
		// The shiny Alola Ninetales helmet gets 5500, more than its normal variant's 5000, in line
		// with its larger ingredient list.
		CRAFT_TIME.put(JalralorModItems.ALOLA_NINETALES_SHINY_HELMET.get(), 5500);
		// Only three pieces of each clothing set appear from here on. Jackets, gloves, vests,
		// belts, ties and the Galar and Nintendo variants are not listed, so they all read back as
		// 3000.
		CRAFT_TIME.put(JalralorModItems.ASH_KETCHUM_CLOTH_CHESTPLATE.get(), 5000);
		CRAFT_TIME.put(JalralorModItems.ASH_KETCHUM_CLOTH_LEGGINGS.get(), 4000);
		CRAFT_TIME.put(JalralorModItems.ASH_KETCHUM_CLOTH_BOOTS.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.GARY_OAK_CLOTH_CHESTPLATE.get(), 5500);
		CRAFT_TIME.put(JalralorModItems.GARY_OAK_CLOTH_LEGGINGS.get(), 4000);
		CRAFT_TIME.put(JalralorModItems.GARY_OAK_CLOTH_BOOTS.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.FRIEDE_CLOTH_CHESTPLATE.get(), 5000);
		CRAFT_TIME.put(JalralorModItems.FRIEDE_CLOTH_LEGGINGS.get(), 4000);
		CRAFT_TIME.put(JalralorModItems.FRIEDE_CLOTH_BOOTS.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.STEVEN_STONE_CLOTH_CHESTPLATE.get(), 5500);
		CRAFT_TIME.put(JalralorModItems.STEVEN_STONE_CLOTH_LEGGINGS.get(), 4000);
		CRAFT_TIME.put(JalralorModItems.STEVEN_STONE_CLOTH_BOOTS.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.ORLA_CLOTH_CHESTPLATE.get(), 4500);
		CRAFT_TIME.put(JalralorModItems.ORLA_CLOTH_LEGGINGS.get(), 3500);
		CRAFT_TIME.put(JalralorModItems.ORLA_CLOTH_BOOTS.get(), 3000);
		CRAFT_TIME.put(JalralorModItems.SNORLAX_CLOTH.get(), 4500);
		CRAFT_TIME.put(JalralorModItems.OVERALLS.get(), 4000);
		// This last put adds SIR_AARON_CHESTPLATE, which is separate from the set pattern above.
		// Its leggings and boots stay at the default.
		CRAFT_TIME.put(JalralorModItems.SIR_AARON_CHESTPLATE.get(), 5000);
    }

    /**
     * Returns the map itself, not a copy, so a caller that puts or removes entries changes the
     * recipes seen by every other method here.
     */
    public static Map<Item, List<ItemStack>> getAllRecipes() {
        return RECIPES;
    }

    /**
     * For an unknown item this returns Collections.emptyList(), which is immutable. For a known
     * item it returns the stored list, whose stacks are the recipe's own, so changing a returned
     * stack's count would change the recipe for all later calls.
     */
    public static List<ItemStack> getRequiredMaterials(Item item) {
        return RECIPES.getOrDefault(item, Collections.emptyList());
    }

    /**
     * Items with no entry get 3000. For example, getCraftTime(ASH_KETCHUM_CLOTH_JACKET) finds no
     * key and returns 3000, while getCraftTime(LEON_HAT) returns 5000.
     */
    public static int getCraftTime(Item item) {
        return CRAFT_TIME.getOrDefault(item, 3000);
    }

    /**
     * Checks each recipe entry against the player's summed holdings. For an item with no recipe
     * the list is empty, the loop never runs, and the method returns true.
     */
    public static boolean hasRequiredMaterials(Player player, Item item) {
        List<ItemStack> materials = getRequiredMaterials(item);
        for (ItemStack material : materials) {
            // The needed amount comes from the recipe stack's count, and the available amount
            // restarts at zero for each material. A recipe that named the same item twice would
            // therefore have each entry checked against the full total on its own.
            int requiredAmount = material.getCount();
            int availableAmount = 0;
            
            // Only the inventory's items list is summed, across every slot. For example, stacks of
            // 4 and 3 white fabric give 7, which meets the trainer backpack's 6.
            for (ItemStack stack : player.getInventory().items) {
                // The comparison is on Item identity alone, so damage, enchantments or other stack
                // data never stop a stack from counting.
                if (stack.getItem() == material.getItem()) {
                    availableAmount += stack.getCount();
                }
            }
            
            // Returns on the first material that falls short, without checking the rest.
            if (availableAmount < requiredAmount) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes each recipe entry out of the player's inventory slot by slot. It does not check totals
     * first: if materials are short it removes what it finds and stops quietly, so
     * hasRequiredMaterials has to pass before this runs.
     */
    public static void removeMaterials(Player player, Item item) {
        List<ItemStack> materials = getRequiredMaterials(item);
        for (ItemStack material : materials) {
            int count = material.getCount();
            // The indexes run up to getContainerSize, the full slot count the inventory reports,
            // and stop early once count reaches zero. For example, taking 6 white fabric from
            // slots holding 4 and 3 removes all 4 from the first slot and 2 from the second,
            // leaving 1.
            for (int i = 0; i < player.getInventory().getContainerSize() && count > 0; i++) {
                // The removal depends on getItem returning the stack stored in the slot, so
                // shrinking that stack changes the inventory directly.
                ItemStack slotStack = player.getInventory().getItem(i);
                if (slotStack.getItem() == material.getItem()) {
                    // Taking the smaller of the slot count and the remaining need means a slot is
                    // never asked to give more than it holds, and no more than the recipe needs is
                    // taken.
                    int removeAmount = Math.min(slotStack.getCount(), count);
                    slotStack.shrink(removeAmount);
                    count -= removeAmount;
                }
            }
        }
    }

    /**
     * Adds up every stack of the given item in the inventory's items list, matching by Item
     * identity, and returns 0 when none are present.
     */
    public static int getItemCount(Player player, Item item) {
        int count = 0;
        for (ItemStack stack : player.getInventory().items) {
            if (stack.getItem() == item) {
                count += stack.getCount();
            }
        }
        return count;
    }

    // ========== METODE PENTRU SEWING MACHINE ==========

    public static boolean hasRequiredMaterialsInMachine(SewingMachineBlockEntity be, Item item) {
        // Unlike the player version, this returns false for an item with no recipe. Without the
        // empty-list guard, the loop below would never run and any unknown item would pass.
        List<ItemStack> materials = getRequiredMaterials(item);
        if (materials.isEmpty()) return false;

        for (ItemStack required : materials) {
            // Each needed amount is compared with whatever getMaterialCount reports for that item
            // on the block entity. This is the same figure getItemCountInMachine returns, so the
            // check and the displayed count agree.
            int availableAmount = be.getMaterialCount(required.getItem());
            if (availableAmount < required.getCount()) {
                return false;
            }
        }
        return true;
    }

    public static void removeMaterialsFromMachine(SewingMachineBlockEntity be, Item item) {
        // An item with no recipe returns here, before setChanged, so nothing is marked as changed
        // when nothing could be removed.
        List<ItemStack> materials = getRequiredMaterials(item);
        if (materials.isEmpty()) return;

        for (ItemStack required : materials) {
            int amountToRemove = required.getCount();
            // The slots are walked from 0 up to SewingMachineBlockEntity.SLOTS, stopping once
            // amountToRemove reaches zero. As on the player side, a shortfall is not reported and
            // simply leaves amountToRemove above zero.
            for (int i = 0; i < SewingMachineBlockEntity.SLOTS && amountToRemove > 0; i++) {
                ItemStack slotStack = be.getItemHandler().getStackInSlot(i);
                // Empty slots are skipped, and is() compares only the Item, so any stack of the
                // required item is used up from the lowest slot index first.
                if (!slotStack.isEmpty() && slotStack.is(required.getItem())) {
                    // For example, 8 pink fabric taken from slots holding 5 and 6 removes 5 and
                    // then 3, leaving 3 in the second slot.
                    int removeAmount = Math.min(slotStack.getCount(), amountToRemove);
                    slotStack.shrink(removeAmount);
                    amountToRemove -= removeAmount;
                }
            }
        }
        // setChanged runs once, after every material has been taken, so the block entity is marked
        // for saving a single time per craft rather than once per slot.
        be.setChanged();
    }

    /**
     * Delegates to the same getMaterialCount used by hasRequiredMaterialsInMachine, so this count
     * and that check always read the same figure.
     */
    public static int getItemCountInMachine(SewingMachineBlockEntity be, Item item) {
        return be.getMaterialCount(item);
    }
}
