/*
 * Registers client-side armour renderers with Fabric's ArmorRenderer for the cloth armour and
 * accessory items, one lambda per item. Each register helper resolves its textures once through
 * tex, and its lambdas capture them. On each render call a lambda bakes a fresh set model from the
 * entity model loader and runs its method_2819 with the entity's field_6012. It then either copies
 * the head transform onto the model's hair and draws the whole model, or places the item's parts
 * into a humanoid wrapper, copies the context pose onto it, sets part visibility and draws it. The
 * class keeps no fields; nothing happens until register is called.
 */
package jalralor.client;

import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_572;
import net.minecraft.class_630;

import jalralor.client.model.AshKetchumModel;
import jalralor.client.model.Bracelet;
import jalralor.client.model.FriedeModel;
import jalralor.client.model.GaryOakModel;
import jalralor.client.model.Likospendant;
import jalralor.client.model.Meganeckla;
import jalralor.client.model.OrlaClothModel;
import jalralor.client.model.OverallsModel;
import jalralor.client.model.RedClothModel;
import jalralor.client.model.SnorlaxSuit;
import jalralor.client.model.StevenStoneClothModel;
import jalralor.client.model.StevenStoneKeyStone;
import jalralor.init.JalralorModItems;

/**
 * Fabric {@code ArmorRenderer} API registrations for the cloth armour sets.
 * Each registered item renders its model parts with its set's own armour
 * texture.
 * <p>
 * Each renderer bakes the set's model, wires the needed parts into a
 * throwaway humanoid model, copies the context model's pose onto it and
 * shows only the parts that item covers.
 */
@Environment(EnvType.CLIENT)
public final class JalralorClothArmorRenderers {

	/**
	 * Private so the class is never instantiated; every member is static and is reached through
	 * register.
	 */
	private JalralorClothArmorRenderers() {
	}

	/**
	 * Registration entry point that runs every set helper in turn. Each helper registers a fixed
	 * list of items, and no two helpers register the same item constant, so running them in this
	 * order leaves one renderer per item.
	 */
	public static void register() {
		// The order of these calls only affects when each texture identifier is built; the
		// renderers do not depend on one another.
		registerOrla();
		registerAsh();
		registerRed();
		registerFriede();
		registerGary();
		registerSteven();
		registerMisc();
		registerAccessories();
	}

	/**
	 * Builds a model part with no cuboids and no children. It fills the humanoid slots an item
	 * does not use, and each call returns a new instance, so no two slots share one object.
	 */
	private static class_630 empty() {
		return new class_630(List.of(), Map.of());
	}

	/**
	 * Wraps six set parts into a class_572 by giving it a root whose children carry the names the
	 * humanoid constructor looks up. Callers pass empty() for any slot the item leaves bare.
	 */
	private static class_572<class_1309> humanoid(
			class_630 head, class_630 body,
			class_630 rightArm, class_630 leftArm,
			class_630 rightLeg, class_630 leftLeg
	) {
		// The "hat" child is always empty() because none of the sets in this class supplies one.
		// Map.of rejects null values, so a null part from a set model fails here with a
		// NullPointerException before any rendering.
		return new class_572<>(new class_630(List.of(), Map.of(
				"head", head,
				"hat", empty(),
				"body", body,
				"right_arm", rightArm,
				"left_arm", leftArm,
				"right_leg", rightLeg,
				"left_leg", leftLeg
		)));
	}

	/**
	 * Resolves a path inside the "jalralor" namespace, for example
	 * "textures/models/armor/bracelet.png" becomes jalralor:textures/models/armor/bracelet.png.
	 */
	private static class_2960 tex(String path) {
		// Every texture in this class is built through this call, so each identifier lands in the
		// jalralor namespace with the given path left unchanged.
		return class_2960.method_60655("jalralor", path);
	}

	// ---- Orla Cloth -----------------------------------------------------

	private static void registerOrla() {
		// Both identifiers are built once, when registerOrla runs, and are captured by the six
		// lambdas below rather than rebuilt per frame.
		class_2960 suitTex = tex("textures/models/armor/suit/orla_suit.png");
		class_2960 hairTex = tex("textures/models/armor/orla_hair.png");
		// Hair renderer for ORLA_CLOTH_HAIR. It needs no humanoid wrapper because it draws the
		// baked model itself.
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					// Baked again on each render call from the client's entity model loader, so no
					// part transform from a previous entity or frame carries over.
					OrlaClothModel<class_1309> src = new OrlaClothModel<>(
							class_310.method_1551().method_31974().method_32072(OrlaClothModel.LAYER_LOCATION)
					);
					// Only the fourth argument, the entity's field_6012, varies; the other four
					// are passed as zero, so any animation in the set model can be driven only by
					// that value.
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Gives the hair the same transform as the wearer's head, so it turns and
					// tilts with the head.
					src.hair.method_17138(contextModel.field_3398);
					// Draws src in full rather than a humanoid wrapper, so what appears besides
					// the hair depends on how OrlaClothModel sets up its own parts.
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, src, hairTex);
				},
				JalralorModItems.ORLA_CLOTH_HAIR
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					OrlaClothModel<class_1309> src = new OrlaClothModel<>(
							class_310.method_1551().method_31974().method_32072(OrlaClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The shirt part sits in the body slot, and the other five slots are empty
					// placeholders.
					class_572<class_1309> armor = humanoid(empty(), src.tshirt, empty(), empty(), empty(), empty());
					// Copies the wearer's pose onto the wrapper first, so the body slot follows
					// the current body transform before anything is drawn.
					contextModel.method_2818(armor);
					// Clears visibility on all wrapper slots; the next line then turns back on
					// just the slot this item covers.
					armor.method_2805(false);
					// Only the body slot, which holds src.tshirt, is shown.
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.ORLA_CLOTH_CHESTPLATE
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					OrlaClothModel<class_1309> src = new OrlaClothModel<>(
							class_310.method_1551().method_31974().method_32072(OrlaClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Leggings use both leg slots, with right and left parts kept on their
					// matching sides so each follows its own leg's swing.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					// Both leg slots are turned back on. Leaving either off would draw only one
					// trouser leg.
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.ORLA_CLOTH_LEGGINGS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					OrlaClothModel<class_1309> src = new OrlaClothModel<>(
							class_310.method_1551().method_31974().method_32072(OrlaClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Boots reuse the leg slots. The boot parts follow the leg pose the same way
					// the leggings do, and only the texture regions differ.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightboots, src.leftboots);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.ORLA_CLOTH_BOOTS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					OrlaClothModel<class_1309> src = new OrlaClothModel<>(
							class_310.method_1551().method_31974().method_32072(OrlaClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// ORLA_BELT draws the part named jacket in the body slot; the item constant
					// and the part name differ, and the code picks the part.
					class_572<class_1309> armor = humanoid(empty(), src.jacket, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.ORLA_BELT
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					OrlaClothModel<class_1309> src = new OrlaClothModel<>(
							class_310.method_1551().method_31974().method_32072(OrlaClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Gloves take the two arm slots, so they follow the arm swing copied from
					// contextModel.
					class_572<class_1309> armor = humanoid(empty(), empty(), src.rightgloves, src.leftgloves, empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					// field_3401 holds the right glove and field_27433 the left; both must be
					// shown or one hand is bare.
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.ORLA_GLOVES
		);
	}

	// ---- Ash Cloth ------------------------------------------------------

	private static void registerAsh() {
		// Each Ash helper call registers exactly one item with one texture path. Helpers are
		// shared across regions, so a region differs only in its texture file and in which helpers
		// it calls.
		registerAshHair("textures/models/armor/ash_ketchum_hair.png", JalralorModItems.ASH_KETCHUM_HAIR);
		// Kanto jacket with both flags false takes the default branch: jacket body plus both arm
		// parts.
		registerAshJacket("textures/models/armor/suit/ash_kanto_suit.png", JalralorModItems.ASH_KETCHUM_CLOTH_JACKET, false, false);
		registerAshChest("textures/models/armor/suit/ash_kanto_suit.png", JalralorModItems.ASH_KETCHUM_CLOTH_CHESTPLATE);
		registerAshLegs("textures/models/armor/suit/ash_kanto_suit.png", JalralorModItems.ASH_KETCHUM_CLOTH_LEGGINGS);
		registerAshBoots("textures/models/armor/suit/ash_kanto_suit.png", JalralorModItems.ASH_KETCHUM_CLOTH_BOOTS);
		registerAshGloves("textures/models/armor/suit/ash_kanto_suit.png", JalralorModItems.ASH_KETCHUM_INDIGO_GLOVES);

		// The Sinnoh jacket passes onlyHodie true, so it draws only the hoodie in the body slot,
		// with no sleeves.
		registerAshJacket("textures/models/armor/suit/ash_sinnoh_suit.png", JalralorModItems.ASH_KETCHUM_SINNOH_JACKET, true, false);
		// Sinnoh uses a separate chest helper whose shirt also has sleeve parts in the arm slots;
		// other regions use registerAshChest, which has body only.
		registerAshSinnohChest("textures/models/armor/suit/ash_sinnoh_suit.png", JalralorModItems.ASH_KETCHUM_SINNOH_CHESTPLATE);
		registerAshLegs("textures/models/armor/suit/ash_sinnoh_suit.png", JalralorModItems.ASH_KETCHUM_SINNOH_LEGGINGS);
		registerAshBoots("textures/models/armor/suit/ash_sinnoh_suit.png", JalralorModItems.ASH_KETCHUM_SINNOH_BOOTS);
		registerAshGloves("textures/models/armor/suit/ash_sinnoh_suit.png", JalralorModItems.ASH_KETCHUM_SINNOH_GLOVES);

		// The Hoenn jacket passes hodieAndJacket true, which adds the hoodie in the head slot on
		// top of the default jacket and arms.
		registerAshJacket("textures/models/armor/suit/ash_hoenn_suit.png", JalralorModItems.ASH_KETCHUM_HOENN_JACKET, false, true);
		// Hoenn registers no chestplate, so its helper list runs jacket, legs, boots and gloves.
		registerAshLegs("textures/models/armor/suit/ash_hoenn_suit.png", JalralorModItems.ASH_KETCHUM_HOENN_LEGGINGS);
		registerAshBoots("textures/models/armor/suit/ash_hoenn_suit.png", JalralorModItems.ASH_KETCHUM_HOENN_BOOTS);
		registerAshGloves("textures/models/armor/suit/ash_hoenn_suit.png", JalralorModItems.ASH_KETCHUM_HOENN_GLOVES);

		registerAshJacket("textures/models/armor/suit/ash_unova_suit.png", JalralorModItems.ASH_KETCHUM_UNOVA_JACKET, false, false);
		registerAshChest("textures/models/armor/suit/ash_unova_suit.png", JalralorModItems.ASH_KETCHUM_UNOVA_CHESTPLATE);
		registerAshLegs("textures/models/armor/suit/ash_unova_suit.png", JalralorModItems.ASH_KETCHUM_UNOVA_LEGGINGS);
		registerAshBoots("textures/models/armor/suit/ash_unova_suit.png", JalralorModItems.ASH_KETCHUM_UNOVA_BOOTS);
		registerAshGloves("textures/models/armor/suit/ash_unova_suit.png", JalralorModItems.ASH_KETCHUM_UNOVA_GLOVES);

		registerAshJacket("textures/models/armor/suit/ash_kalos_suit.png", JalralorModItems.ASH_KETCHUM_KALOS_JACKET, false, false);
		registerAshChest("textures/models/armor/suit/ash_kalos_suit.png", JalralorModItems.ASH_KETCHUM_KALOS_CHESTPLATE);
		registerAshLegs("textures/models/armor/suit/ash_kalos_suit.png", JalralorModItems.ASH_KETCHUM_KALOS_LEGGINGS);
		registerAshBoots("textures/models/armor/suit/ash_kalos_suit.png", JalralorModItems.ASH_KETCHUM_KALOS_BOOTS);
		registerAshGloves("textures/models/armor/suit/ash_kalos_suit.png", JalralorModItems.ASH_KETCHUM_KALOS_GLOVES);

		// Alola registers no jacket or gloves.
		registerAshChest("textures/models/armor/suit/ash_alola_suit.png", JalralorModItems.ASH_KETCHUM_ALOLA_CHESTPLATE);
		// Alola keeps the shared legs and boots helpers with its own texture path.
		registerAshLegs("textures/models/armor/suit/ash_alola_suit.png", JalralorModItems.ASH_KETCHUM_ALOLA_LEGGINGS);
		registerAshBoots("textures/models/armor/suit/ash_alola_suit.png", JalralorModItems.ASH_KETCHUM_ALOLA_BOOTS);

		// Galar has no gloves slot.
		registerAshJacket("textures/models/armor/suit/ash_galar_suit.png", JalralorModItems.ASH_KETCHUM_GALAR_JACKET, false, false);
		// Galar keeps the Kanto-style jacket flags (false, false) and a plain body-only chest.
		registerAshChest("textures/models/armor/suit/ash_galar_suit.png", JalralorModItems.ASH_KETCHUM_GALAR_CHESTPLATE);
		registerAshLegs("textures/models/armor/suit/ash_galar_suit.png", JalralorModItems.ASH_KETCHUM_GALAR_LEGGINGS);
		registerAshBoots("textures/models/armor/suit/ash_galar_suit.png", JalralorModItems.ASH_KETCHUM_GALAR_BOOTS);
	}

	/**
	 * Shared hair helper for the Ash sets. It follows the same pattern as the Orla hair renderer,
	 * but with AshKetchumModel and a texture passed in by the caller.
	 */
	private static void registerAshHair(String path, class_1792 item) {
		class_2960 hairTex = tex(path);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					AshKetchumModel<class_1309> src = new AshKetchumModel<>(
							class_310.method_1551().method_31974().method_32072(AshKetchumModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The head transform is copied onto the hair part only, after method_2819 has
					// run, so the copy is the last write to the hair's transform before drawing.
					src.hair.method_17138(contextModel.field_3398);
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, src, hairTex);
				},
				item
		);
	}

	/**
	 * @param onlyHodie {@code true} = hoodie part only (Sinnoh); neither =
	 *                  the default jacket (jacket body plus both arms)
	 * @param hodieAndJacket {@code true} = Hoenn's hoodie + jacket together
	 */
	private static void registerAshJacket(String path, class_1792 item, boolean onlyHodie, boolean hodieAndJacket) {
		// The texture is resolved once per call of this helper. Each region's jacket therefore
		// keeps its own identifier in its own lambda.
		class_2960 suitTex = tex(path);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					AshKetchumModel<class_1309> src = new AshKetchumModel<>(
							class_310.method_1551().method_31974().method_32072(AshKetchumModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// onlyHodie is tested first, so if both flags were true the hoodie-only branch
					// would win. For example, (true, false) draws only src.hoodie, (false, true)
					// draws hoodie, jacket and arms, and (false, false) draws jacket and arms.
					if (onlyHodie) {
						// In this branch the hoodie goes in the body slot, so it follows the body
						// pose.
						class_572<class_1309> armor = humanoid(empty(), src.hoodie, empty(), empty(), empty(), empty());
						contextModel.method_2818(armor);
						armor.method_2805(false);
						armor.field_3391.field_3665 = true;
						ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
					} else if (hodieAndJacket) {
						// Here the same hoodie part goes in the head slot instead, so it follows
						// the head's rotation, while the jacket and arm parts fill the body and
						// arm slots.
						class_572<class_1309> armor = humanoid(src.hoodie, src.jacket, src.rightarm, src.leftarm, empty(), empty());
						contextModel.method_2818(armor);
						armor.method_2805(false);
						// The head slot must be re-shown here because it is the one branch where
						// the head slot carries a part.
						armor.field_3398.field_3665 = true;
						armor.field_3391.field_3665 = true;
						armor.field_3401.field_3665 = true;
						armor.field_27433.field_3665 = true;
						ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
					} else {
						// Default jacket: body plus both sleeve parts, with the head and legs left
						// empty.
						class_572<class_1309> armor = humanoid(empty(), src.jacket, src.rightarm, src.leftarm, empty(), empty());
						contextModel.method_2818(armor);
						armor.method_2805(false);
						armor.field_3391.field_3665 = true;
						armor.field_3401.field_3665 = true;
						armor.field_27433.field_3665 = true;
						ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
					}
				},
				item
		);
	}

	/**
	 * Body-only shirt used by every region except Sinnoh; it has no sleeves.
	 */
	private static void registerAshChest(String path, class_1792 item) {
		class_2960 suitTex = tex(path);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					AshKetchumModel<class_1309> src = new AshKetchumModel<>(
							class_310.method_1551().method_31974().method_32072(AshKetchumModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Only src.tshirt is wrapped. The arm slots stay empty, so the wearer's own
					// arms show.
					class_572<class_1309> armor = humanoid(empty(), src.tshirt, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				item
		);
	}

	/**
	 * Sinnoh shirt variant that also carries the sleeve parts right_tshirt and left_tshirt.
	 */
	private static void registerAshSinnohChest(String path, class_1792 item) {
		class_2960 suitTex = tex(path);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					AshKetchumModel<class_1309> src = new AshKetchumModel<>(
							class_310.method_1551().method_31974().method_32072(AshKetchumModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Sleeves go in the arm slots, so they follow each arm's pose copied from
					// contextModel.
					class_572<class_1309> armor = humanoid(empty(), src.tshirt, src.right_tshirt, src.left_tshirt, empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				item
		);
	}

	/**
	 * Shared leggings helper, the same for every region except the texture.
	 */
	private static void registerAshLegs(String path, class_1792 item) {
		class_2960 suitTex = tex(path);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					AshKetchumModel<class_1309> src = new AshKetchumModel<>(
							class_310.method_1551().method_31974().method_32072(AshKetchumModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Both trouser parts go in the leg slots; the head, body and arm slots stay
					// empty.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				item
		);
	}

	/**
	 * Shared boots helper. The boots sit in the same leg slots as the leggings but are registered
	 * to a separate item.
	 */
	private static void registerAshBoots(String path, class_1792 item) {
		class_2960 suitTex = tex(path);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					AshKetchumModel<class_1309> src = new AshKetchumModel<>(
							class_310.method_1551().method_31974().method_32072(AshKetchumModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// rightboots and leftboots go in the leg slots; the two items stack on the
					// same legs when both are worn.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightboots, src.leftboots);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				item
		);
	}

	/**
	 * Shared gloves helper. Alola and Galar never call it.
	 */
	private static void registerAshGloves(String path, class_1792 item) {
		class_2960 suitTex = tex(path);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					AshKetchumModel<class_1309> src = new AshKetchumModel<>(
							class_310.method_1551().method_31974().method_32072(AshKetchumModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The glove parts fill the arm slots only.
					class_572<class_1309> armor = humanoid(empty(), empty(), src.rightgloves, src.leftgloves, empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				item
		);
	}

	// ---- Red Cloth ------------------------------------------------------

	private static void registerRed() {
		// Red set textures, resolved once and shared by its five lambdas.
		class_2960 suitTex = tex("textures/models/armor/suit/red_suit.png");
		class_2960 hairTex = tex("textures/models/armor/red_hair.png");
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					RedClothModel<class_1309> src = new RedClothModel<>(
							class_310.method_1551().method_31974().method_32072(RedClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					src.hair.method_17138(contextModel.field_3398);
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, src, hairTex);
				},
				JalralorModItems.RED_HAIR
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					RedClothModel<class_1309> src = new RedClothModel<>(
							class_310.method_1551().method_31974().method_32072(RedClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The Red jacket's sleeves come from right_jacket and left_jacket rather than
					// rightarm and leftarm, because those are the part names the code uses for
					// RedClothModel.
					class_572<class_1309> armor = humanoid(empty(), src.jacket, src.right_jacket, src.left_jacket, empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.RED_CLOTH_JACKET
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					RedClothModel<class_1309> src = new RedClothModel<>(
							class_310.method_1551().method_31974().method_32072(RedClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The Red chestplate is body only, like registerAshChest, but it uses
					// RedClothModel's tshirt.
					class_572<class_1309> armor = humanoid(empty(), src.tshirt, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.RED_CLOTH_CHESTPLATE
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					RedClothModel<class_1309> src = new RedClothModel<>(
							class_310.method_1551().method_31974().method_32072(RedClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Red leggings: legs only, on the suit texture.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.RED_CLOTH_LEGGINGS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					RedClothModel<class_1309> src = new RedClothModel<>(
							class_310.method_1551().method_31974().method_32072(RedClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Red boots share the leg slots with the leggings.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightboots, src.leftboots);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.RED_CLOTH_BOOTS
		);
	}

	// ---- Friede ---------------------------------------------------------

	private static void registerFriede() {
		// Friede textures, built once; the suit texture serves all five clothing items and the
		// hair texture serves the hair.
		class_2960 suitTex = tex("textures/models/armor/suit/friede_suit.png");
		class_2960 hairTex = tex("textures/models/armor/friede_hair.png");
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					FriedeModel<class_1309> src = new FriedeModel<>(
							class_310.method_1551().method_31974().method_32072(FriedeModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					src.hair.method_17138(contextModel.field_3398);
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, src, hairTex);
				},
				JalralorModItems.FRIEDE_HAIR
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					FriedeModel<class_1309> src = new FriedeModel<>(
							class_310.method_1551().method_31974().method_32072(FriedeModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The jacket takes the body and both arm slots, so the sleeves move with the
					// arms.
					class_572<class_1309> armor = humanoid(empty(), src.jacket, src.rightarm, src.leftarm, empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.FRIEDE_CLOTH_JACKET
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					FriedeModel<class_1309> src = new FriedeModel<>(
							class_310.method_1551().method_31974().method_32072(FriedeModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The chestplate shows the shirt in the body slot only.
					class_572<class_1309> armor = humanoid(empty(), src.tshirt, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.FRIEDE_CLOTH_CHESTPLATE
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					FriedeModel<class_1309> src = new FriedeModel<>(
							class_310.method_1551().method_31974().method_32072(FriedeModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The belt is its own item and also sits in the body slot. Worn with the
					// chestplate, both are drawn over the same body pose.
					class_572<class_1309> armor = humanoid(empty(), src.belt, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.FRIEDE_CLOTH_BELT
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					FriedeModel<class_1309> src = new FriedeModel<>(
							class_310.method_1551().method_31974().method_32072(FriedeModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Leggings: both leg parts on the suit texture.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.FRIEDE_CLOTH_LEGGINGS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					FriedeModel<class_1309> src = new FriedeModel<>(
							class_310.method_1551().method_31974().method_32072(FriedeModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Boots reuse the leg slots with the boot parts.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightboots, src.leftboots);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.FRIEDE_CLOTH_BOOTS
		);
	}

	// ---- Gary Oak Cloth -------------------------------------------------

	private static void registerGary() {
		// Three suit textures plus a hair texture. The Gary lambdas pick among the suits per item,
		// not per model, since all of them bake the same GaryOakModel.
		class_2960 kantoTex = tex("textures/models/armor/suit/gary_oak_suit.png");
		class_2960 galarTex = tex("textures/models/armor/suit/gary_oak_galar_suit.png");
		class_2960 nintendoTex = tex("textures/models/armor/suit/gary_oak_nintendo_suit.png");
		class_2960 hairTex = tex("textures/models/armor/gary_oak_hat.png");
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The part used is named hair although its texture file is gary_oak_hat.png;
					// the code attaches it to the head transform like every other hair part.
					src.hair.method_17138(contextModel.field_3398);
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, src, hairTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_HAIR
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The first chestplate includes the sleeve parts in the arm slots and is drawn
					// with kantoTex.
					class_572<class_1309> armor = humanoid(empty(), src.tshirt, src.right_tshirt, src.left_tshirt, empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, kantoTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_CHESTPLATE
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Leggings and boots for the first set are drawn with kantoTex.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, kantoTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_LEGGINGS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The first set's boots use rightboots and leftboots, unlike the later two
					// sets, which use the shoe parts.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightboots, src.leftboots);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, kantoTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_BOOTS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// GARY_OAK_CLOTH_JACKET is drawn with galarTex, not kantoTex; the texture
					// follows the variable chosen here, not the item name.
					class_572<class_1309> armor = humanoid(empty(), src.jacket, src.rightarm, src.leftarm, empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, galarTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_JACKET
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The Galar chestplate is body only, with no sleeves, unlike the first set's
					// chestplate.
					class_572<class_1309> armor = humanoid(empty(), src.tshirt, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, galarTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_GALAR_CHESTPLATE
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Galar leggings reuse rightleg and leftleg, on galarTex.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, galarTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_GALAR_LEGGINGS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Galar boots draw rightshoe and leftshoe in the leg slots instead of the boot
					// parts.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightshoe, src.leftshoe);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, galarTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_GALAR_BOOTS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The third set's chestplate has the same part layout as the first set's, with
					// the shirt and sleeves, but on the third texture.
					class_572<class_1309> armor = humanoid(empty(), src.tshirt, src.right_tshirt, src.left_tshirt, empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, nintendoTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_NINTENDO_CHESTPLATE
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Third-set leggings: the same leg parts, on the third texture.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, nintendoTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_NINTENDO_LEGGINGS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					GaryOakModel<class_1309> src = new GaryOakModel<>(
							class_310.method_1551().method_31974().method_32072(GaryOakModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Third-set boots use the shoe parts, like the Galar boots, on the third
					// texture.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightshoe, src.leftshoe);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, nintendoTex);
				},
				JalralorModItems.GARY_OAK_CLOTH_NINTENDO_BOOTS
		);
	}

	// ---- Steven Stone ---------------------------------------------------

	private static void registerSteven() {
		// Three textures: the suit for clothing, the hair, and keyTex, which is used only by the
		// key stone lambda at the end of this method.
		class_2960 suitTex = tex("textures/models/armor/suit/steven_stone_suit.png");
		class_2960 hairTex = tex("textures/models/armor/steven_stone_hair.png");
		class_2960 keyTex = tex("textures/models/armor/steven_stone_mega.png");
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					StevenStoneClothModel<class_1309> src = new StevenStoneClothModel<>(
							class_310.method_1551().method_31974().method_32072(StevenStoneClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					src.hair.method_17138(contextModel.field_3398);
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, src, hairTex);
				},
				JalralorModItems.STEVEN_STONE_CLOTH_HAIR
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					StevenStoneClothModel<class_1309> src = new StevenStoneClothModel<>(
							class_310.method_1551().method_31974().method_32072(StevenStoneClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Jacket with sleeves in the arm slots, drawn on the suit texture.
					class_572<class_1309> armor = humanoid(empty(), src.jacket, src.rightarm, src.leftarm, empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.STEVEN_STONE_CLOTH_JACKET
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					StevenStoneClothModel<class_1309> src = new StevenStoneClothModel<>(
							class_310.method_1551().method_31974().method_32072(StevenStoneClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// This set's body-only shirt part is named shirt, not tshirt.
					class_572<class_1309> armor = humanoid(empty(), src.shirt, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.STEVEN_STONE_CLOTH_CHESTPLATE
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					StevenStoneClothModel<class_1309> src = new StevenStoneClothModel<>(
							class_310.method_1551().method_31974().method_32072(StevenStoneClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The vest part vest_skirt is placed in the body slot, so its whole shape
					// follows the body's transform.
					class_572<class_1309> armor = humanoid(empty(), src.vest_skirt, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.STEVEN_STONE_CLOTH_VEST
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					StevenStoneClothModel<class_1309> src = new StevenStoneClothModel<>(
							class_310.method_1551().method_31974().method_32072(StevenStoneClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The tie is a separate item that also fills the body slot, so it is drawn
					// over whichever other body items are worn.
					class_572<class_1309> armor = humanoid(empty(), src.tie, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.STEVEN_STONE_CLOTH_TIE
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					StevenStoneClothModel<class_1309> src = new StevenStoneClothModel<>(
							class_310.method_1551().method_31974().method_32072(StevenStoneClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Leggings on the suit texture.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.STEVEN_STONE_CLOTH_LEGGINGS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					StevenStoneClothModel<class_1309> src = new StevenStoneClothModel<>(
							class_310.method_1551().method_31974().method_32072(StevenStoneClothModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Boots reuse the leg slots.
					class_572<class_1309> armor = humanoid(empty(), empty(), empty(), empty(), src.rightboots, src.leftboots);
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, suitTex);
				},
				JalralorModItems.STEVEN_STONE_CLOTH_BOOTS
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					// StevenStoneKeyStone is built without a type argument, unlike the clothing
					// models, and bakes its own layer.
					StevenStoneKeyStone src = new StevenStoneKeyStone(
							class_310.method_1551().method_31974().method_32072(StevenStoneKeyStone.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The model's root part is wrapped as the body slot, so the whole key stone
					// moves with the body pose.
					class_572<class_1309> armor = humanoid(empty(), src.root, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					// Drawn with keyTex rather than the suit texture.
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, keyTex);
				},
				JalralorModItems.STEVEN_STONE_KEY_STONE
		);
	}

	// ---- Snorlax Cloth, Overalls ----------------------------------------

	private static void registerMisc() {
		// Two unrelated suits, each with its own texture and model.
		class_2960 snorlaxTex = tex("textures/models/armor/suit/snorlax_suit.png");
		class_2960 overallsTex = tex("textures/models/armor/suit/overalls_suit.png");
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					SnorlaxSuit<class_1309> src = new SnorlaxSuit<>(
							class_310.method_1551().method_31974().method_32072(SnorlaxSuit.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The Snorlax suit fills all six part slots from its own model; only the hat
					// slot stays empty().
					class_572<class_1309> armor = humanoid(src.helmet, src.chestplate, src.rightarm, src.leftarm, src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					// method_2805(true) replaces the per-slot flags used elsewhere, leaving every
					// slot on, including the head slot that holds the helmet.
					armor.method_2805(true);
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, snorlaxTex);
				},
				JalralorModItems.SNORLAX_CLOTH
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					OverallsModel<class_1309> src = new OverallsModel<>(
							class_310.method_1551().method_31974().method_32072(OverallsModel.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The overalls fill every slot except the head: body, both arms and both legs,
					// all from one item.
					class_572<class_1309> armor = humanoid(empty(), src.chestplate, src.rightarm, src.leftarm, src.rightleg, src.leftleg);
					contextModel.method_2818(armor);
					// Hide all slots, then show the five that carry parts; the head slot, which
					// holds empty(), stays off.
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					armor.field_3401.field_3665 = true;
					armor.field_27433.field_3665 = true;
					armor.field_3392.field_3665 = true;
					armor.field_3397.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, overallsTex);
				},
				JalralorModItems.OVERALLS
		);
	}

	// ---- Accessories: Bracelet/Pendants (no "head") ---------------------

	private static void registerAccessories() {
		// Accessory textures, one per item. None of these items uses the head slot.
		class_2960 braceletTex = tex("textures/models/armor/bracelet.png");
		class_2960 likosTex = tex("textures/models/armor/likos_pendant.png");
		class_2960 keystoneTex = tex("textures/models/armor/keystone_necklace.png");
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					Bracelet<class_1309> src = new Bracelet<>(
							class_310.method_1551().method_31974().method_32072(Bracelet.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The bracelet goes in the right arm slot only; the left arm slot is empty.
					class_572<class_1309> armor = humanoid(empty(), empty(), src.bracelet, empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					// Only field_3401 is re-shown, so the bracelet appears on one wrist and
					// follows that arm's swing.
					armor.field_3401.field_3665 = true;
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, braceletTex);
				},
				JalralorModItems.BRACELET
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					// Likospendant is built without a type argument and exposes a necklace part.
					Likospendant src = new Likospendant(
							class_310.method_1551().method_31974().method_32072(Likospendant.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// The pendant's necklace part fills the body slot, so it follows the torso
					// pose.
					class_572<class_1309> armor = humanoid(empty(), src.necklace, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					// Drawn with likosTex, resolved once above.
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, likosTex);
				},
				JalralorModItems.LIKOS_PENDANT
		);
		ArmorRenderer.register(
				(matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
					// Meganeckla is also built without a type argument and also exposes a part
					// named necklace.
					Meganeckla src = new Meganeckla(
							class_310.method_1551().method_31974().method_32072(Meganeckla.LAYER_LOCATION)
					);
					src.method_2819(entity, 0.0F, 0.0F, entity.field_6012, 0.0F, 0.0F);
					// Same layout as the pendant above: the necklace in the body slot and nothing
					// else.
					class_572<class_1309> armor = humanoid(empty(), src.necklace, empty(), empty(), empty(), empty());
					contextModel.method_2818(armor);
					armor.method_2805(false);
					armor.field_3391.field_3665 = true;
					// Drawn with keystoneTex. This is the last renderer registerAccessories adds.
					ArmorRenderer.renderPart(matrices, vertexConsumers, light, stack, armor, keystoneTex);
				},
				JalralorModItems.KEYSTONE_NECKLACE
		);
	}
}
