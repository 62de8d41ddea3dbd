/*
 * Draws the golden badge case item as a body, a hinged lid and up to eight badge items placed at
 * the model's slot parts. The lid angle comes from static animation state that onGuiOpened and
 * onGuiClosed set and that renderByItem reads each frame through getCurrentLidRotation. That
 * method also moves OPENING to OPENED and CLOSING to IDLE once 750 ms have passed. Slot contents
 * come from the item-handler capability, then from a CaseInventory list in custom data, then from
 * a FILLED_SLOTS count filled from a fixed badge list. One shared instance bakes the model the
 * first time it is needed, and each display context gets its own translation, rotation and scale.
 */
package jalralor.client.renderer.cases.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import jalralor.client.renderer.cases.model.BadgeCaseGoldenModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

public class BadgeCaseGoldenItemRenderer extends BlockEntityWithoutLevelRenderer {

	// Singleton instance
	private static BadgeCaseGoldenItemRenderer INSTANCE;

	/**
	 * Creates the instance on the first call. The constructor reads the client's block-entity
	 * render dispatcher and entity model set, so the first call needs the Minecraft client to
	 * exist.
	 */
	public static BadgeCaseGoldenItemRenderer getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new BadgeCaseGoldenItemRenderer();
		}
		return INSTANCE;
	}

	// Model
	private BadgeCaseGoldenModel caseModel;

	// All badge items
	private static final List<Item> ALL_BADGES = new ArrayList<>();
	/**
	 * Order matters here, because the FILLED_SLOTS fallback takes badges by index from the front
	 * of this list, so only the first eight entries can ever appear that way. Each registered item
	 * is resolved when this class is first initialised.
	 */
	static

	{
		ALL_BADGES.add(JalralorModItems.THE_BOULDER_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_CASCADE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_THUNDER_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_MARSH_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_RAINBOW_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_SOUL_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_VOLCANO_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_EARTH_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_STORM_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_ZEPHYR_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_PLAIN_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_RISING_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_HIVE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_GLACIER_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_MINERAL_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FOG_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_STONE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_RAIN_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_MIND_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_HEAT_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_KNUCKLE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FEATHER_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_DYNAMO_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_BALANCE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_COAL_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_BEACON_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_COBBLE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FOREST_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_ICICLE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_MINE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_RELIC_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FEN_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_INSECT_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_BOLT_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_BASIC_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FREEZE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_LEGEND_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_QUAKE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_TRIO_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_JET_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_VOLTAGE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_RUMBLE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_PSYCHIC_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_BUG_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_PLANT_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_ICEBERG_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FAIRY_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_CLIFF_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_GRASS_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FIGHTING_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_DRAGON_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FIRE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FAIRY_BADGE_GALAR.get());
		ALL_BADGES.add(JalralorModItems.THE_GHOST_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_DARK_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_ROCK_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_WATER_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_ICE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_NORMAL_BADGE_PALDEA.get());
		ALL_BADGES.add(JalralorModItems.THE_ICE_BADGE_PALDEA.get());
		ALL_BADGES.add(JalralorModItems.THE_BUG_BADGE_PALDEA.get());
		ALL_BADGES.add(JalralorModItems.THE_ELECTRIC_BADGE_PALDEA.get());
		ALL_BADGES.add(JalralorModItems.THE_GHOST_BADGE_PALDEA.get());
		ALL_BADGES.add(JalralorModItems.THE_GRASS_BADGE_PALDEA.get());
		ALL_BADGES.add(JalralorModItems.THE_PSYCHIC_BADGE_PALDEA.get());
		ALL_BADGES.add(JalralorModItems.THE_WATER_BADGE_PALDEA.get());
		ALL_BADGES.add(JalralorModItems.THE_TRANQUILITY_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FREEDOM_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_PRIDE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_HARMONY_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_PATIENCE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.STARFALL_STREET_DARK_BADGE.get());
		ALL_BADGES.add(JalralorModItems.STARFALL_STREET_FAIRY_BADGE.get());
		ALL_BADGES.add(JalralorModItems.STARFALL_STREET_FIGHTNING_BADGE.get());
		ALL_BADGES.add(JalralorModItems.STARFALL_STREET_POISON_BADGE.get());
		ALL_BADGES.add(JalralorModItems.STARFALL_STREET_FIRE_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_STEEL_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_FLYING_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_ROCK_BADGE_PATHOF_LEGENDS.get());
		ALL_BADGES.add(JalralorModItems.THE_DRAGON_BADGE_PATHOF_LEGENDS.get());
		ALL_BADGES.add(JalralorModItems.THE_GROUND_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_SPIKE_SHELL_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_SEA_RUBY_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_JADE_STAR_BADGE.get());
		ALL_BADGES.add(JalralorModItems.THE_CORAL_EYE_BADGE.get());
	}

	/**
	 * Passes the client's dispatcher and model set to the superclass; only getInstance calls this.
	 */
	private BadgeCaseGoldenItemRenderer() {
		super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
	}

	// === ANIMATION STATE MACHINE ===
	public enum AnimState {

		IDLE, // Lid closed
		OPENING, // Animating open (0° -> -115°)
		OPENED, // Fully open (-115°)
		CLOSING // Animating closed (-115° -> 0°)

	}

	/**
	 * A single animation state shared by every golden case stack; renderByItem applies it only to
	 * the stack held in the recorded hand.
	 */
	private static AnimState currentState = AnimState.IDLE;
	/**
	 * Wall-clock milliseconds that progress is measured from; mirroredStartTime may back-date it
	 * so a reversed animation resumes from the current lid angle.
	 */
	private static long stateStartTime = 0;
	/**
	 * 1 selects the offhand, and any other value the main hand.
	 */
	private static int guiOpenHand = 0;
	/**
	 * While this is null, renderByItem animates no stack; the end of a closing animation sets it
	 * back to null.
	 */
	private static Item guiOpenItem = null;
	private static final long ANIM_DURATION_MS = 750; // 0.75 seconds animation

	/**
	 * Called when the GUI opens - starts opening animation
	 */
	public static void onGuiOpened(int hand) {
		Minecraft mc = Minecraft.getInstance();
		net.minecraft.client.player.LocalPlayer player = mc.player;

		// With no local player, nothing is recorded and the state is unchanged.
		if (player == null)
			return;

		// Get the held item
		net.minecraft.world.item.ItemStack held = (hand == 1) ? player.getOffhandItem() : player.getMainHandItem();

		// Lock to this item
		guiOpenItem = held.getItem();
		// The hand and item are recorded even when the lid is already OPENING or OPENED, so a
		// second open moves the animation to the new hand without restarting it.
		guiOpenHand = hand;

		// Start opening animation if we're idle or closing
		if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
			// Coming from CLOSING, the back-dated start time makes the lid reopen from its current
			// angle instead of snapping shut first.
			currentState = AnimState.OPENING;
			stateStartTime = mirroredStartTime();
		}

	}

	// Opens with the main hand
	public static void onGuiOpened() {
		// Hand 0 is the main hand.
		onGuiOpened(0);
	}

	/**
	 * Called when the GUI closes - starts closing animation
	 */
	public static void onGuiClosed() {
		// Closing from OPENING starts from the lid's current angle.
		if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {

			// IDLE and CLOSING are left alone, so a repeated close does not restart the animation.
			currentState = AnimState.CLOSING;
			stateStartTime = mirroredStartTime();
		}

	}

	/**
	 * Returns a start time at which the new animation's progress equals one minus the old one's.
	 * Example: closing began 300 ms ago, so elapsed is 300 and the result is now minus 450. The
	 * opening then reads progress 0.6 and a lid angle of -69°, which equals the closing angle of
	 * -115 × (1 − 0.4). From a finished state, elapsed is capped at 750 and the result is now.
	 */
	private static long mirroredStartTime() {
		long now = System.currentTimeMillis();
		long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
		return now - (ANIM_DURATION_MS - elapsed);
	}

	/**
	 * Get the current lid rotation based on animation state
	 */
	private static float getCurrentLidRotation() {
		// Elapsed time can be far past the duration, for example against the initial start time of
		// 0, so progress is clamped to 1.
		long elapsed = System.currentTimeMillis() - stateStartTime;
		float progress = Math.min((float)elapsed / ANIM_DURATION_MS, 1.0f);

		return switch (currentState) {

		case IDLE -> 0f; // Fully closed
		// State advances only inside this method, which runs only while the animated stack is
		// being drawn.
		case OPENING -> {
			if (progress >= 1.0f) {

				currentState = AnimState.OPENED;
				yield -115f;
			}

			// Example: 375 ms in gives progress 0.5 and an angle of -57.5°.
			yield -115f * progress; // Interpolate 0 -> -115
		}

		case OPENED -> -115f; // Fully open
		case CLOSING -> {
			if (progress >= 1.0f) {

				// Clearing the locked item makes renderByItem stop comparing stacks until the next
				// open.
				currentState = AnimState.IDLE;
				guiOpenItem = null;
				yield 0f;
			}

			// Example: 150 ms into closing gives progress 0.2 and an angle of -92°.
			yield -115f * (1f - progress); // Interpolate -115 -> 0
		}

		default -> 0f;

		};
	}

	/**
	 * The layer is baked on first use rather than in the constructor, so the entity model set only
	 * has to be loaded by the time of the first render.
	 */
	private BadgeCaseGoldenModel getCaseModel() {
		if (caseModel == null) {
			EntityModelSet models = Minecraft.getInstance().getEntityModels();
			caseModel = new BadgeCaseGoldenModel(models.bakeLayer(BadgeCaseGoldenModel.LAYER_LOCATION));
		}
		return caseModel;
	}

	/**
	 * Get actual slot contents from IItemHandler or CompoundTag fallback
	 */
	private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
		// Returns up to eight stacks in slot order. The list may be shorter than eight or empty,
		// and renderByItem skips empty stacks and missing indices.
		List<ItemStack> contents = new ArrayList<>();

		// Try IItemHandler first
		net.neoforged.neoforge.items.IItemHandler handler = caseStack
				.getCapability(net.neoforged.neoforge.capabilities.Capabilities.ItemHandler.ITEM);
		if (handler != null) {

			// At most eight slots are read, one for each slot part of the model; stacks are copied
			// before being returned.
			for (int i = 0; i < handler.getSlots() && i < 8; i++)
				contents.add(handler.getStackInSlot(i).copy());

			return contents;
		}

		// Fallback to CustomData CompoundTag
		net.minecraft.world.item.component.CustomData customData = caseStack
				.get(net.minecraft.core.component.DataComponents.CUSTOM_DATA);
		if (customData != null) {

			net.minecraft.nbt.CompoundTag tag = customData.copyTag();
			// Without a CaseInventory key, the method falls through to the FILLED_SLOTS count.
			if (tag.contains("CaseInventory")) {

				// The list is pre-filled with 8 empty stacks so that entries can be placed by their
				// "Slot" index. Out-of-range slots are ignored, and later entries with the same
				// slot overwrite earlier ones.
				net.minecraft.nbt.ListTag itemsList = tag.getList("CaseInventory", net.minecraft.nbt.Tag.TAG_COMPOUND);
				for (int i = 0; i < 8; i++)
					contents.add(ItemStack.EMPTY);

				for (int i = 0; i < itemsList.size(); i++) {

					net.minecraft.nbt.CompoundTag itemTag = itemsList.getCompound(i);
					// getInt gives 0 for a missing key, so an entry without "Slot" is placed in
					// slot 0.
					int slot = itemTag.getInt("Slot");
					if (slot >= 0 && slot < 8) {

						// The client level's registry access resolves the stored item; an entry
						// that fails to parse leaves its slot empty.
						ItemStack parsed = ItemStack.parse(Minecraft.getInstance().level.registryAccess(), itemTag)
								.orElse(ItemStack.EMPTY);
						contents.set(slot, parsed);
					}
				}

				return contents;
			}
		}

		// Fallback to FILLED_SLOTS
		Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
		// Example: a count of 3 shows the first three badges of ALL_BADGES in slots 0 to 2; a
		// count above 8 is capped at 8, and a missing component shows none.
		int count = filledSlots != null ? filledSlots : 0;
		for (int i = 0; i < count && i < 8; i++)
			contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));

		return contents;
	}

	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
			MultiBufferSource buffer, int packedLight, int packedOverlay) {
		Minecraft mc = Minecraft.getInstance();
		net.minecraft.client.player.LocalPlayer player = mc.player;

		// Get actual slot contents
		List<ItemStack> actualSlots = getActualSlotContents(stack);

		// Check if THIS item should get the opening animation
		boolean shouldShowAnimation = false;

		// Without a player or a locked item, every case stack is drawn with a closed lid.
		if (player != null && guiOpenItem != null) {

			boolean isGuiContext = displayContext == ItemDisplayContext.GUI;
			boolean isHandContext = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
					|| displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
					|| displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
					|| displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

			// The hand stack is looked up again on every frame, so moving the case out of that
			// hand stops its animation.
			net.minecraft.world.item.ItemStack heldInGuiHand = (guiOpenHand == 1) ? player.getOffhandItem()
					: player.getMainHandItem();
			boolean isGuiOpen = currentState == AnimState.OPENING || currentState == AnimState.OPENED;
			boolean isClosing = currentState == AnimState.CLOSING;

			// Ground, fixed-frame and head views never animate and always show a closed lid.
			if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {

				// ONLY animate the specific item instance being used in the GUI
				// Use reference equality to ensure we only animate THAT exact ItemStack
				shouldShowAnimation = (stack == heldInGuiHand);
			}
		}

		// Per-item lid rotation
		float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0f;

		// Contexts with no case below, such as NONE, keep these all-zero arrays, which means no
		// translation, no rotation and a scale of zero.
		float[] rot = new float[3];
		float[] trans = new float[3];
		float[] scale = new float[3];

		// Per-context transforms
		switch (displayContext) {

		// Translations are in pixels (sixteenths of a block) and rotations in degrees, and are
		// applied below.
		case THIRD_PERSON_RIGHT_HAND : {
			rot = new float[]{0.0f, -90.0f, 180.0f};
			trans = new float[]{7.5f, 22.0f, 8.5f};
			scale = new float[]{0.6f, 0.6f, 0.6f};
			break;
		}

		case THIRD_PERSON_LEFT_HAND : {
			rot = new float[]{0.0f, 90.0f, 180.0f};
			trans = new float[]{7.5f, 22.0f, 8.5f};
			scale = new float[]{0.6f, 0.6f, 0.6f};
			break;
		}

		case FIRST_PERSON_RIGHT_HAND : {
			rot = new float[]{-90.0f, -90.0f, -70.0f};
			trans = new float[]{11.0f, 26.0f, -3.5f};
			scale = new float[]{1.0f, 1.0f, 1.0f};
			break;
		}

		case FIRST_PERSON_LEFT_HAND : {
			rot = new float[]{-90.0f, 90.0f, 70.0f};
			trans = new float[]{0.0f, 26.0f, -3.5f};
			scale = new float[]{1.0f, 1.0f, 1.0f};
			break;
		}

		case GROUND : {
			rot = new float[]{0.0f, 0.0f, 180.0f};
			trans = new float[]{8.0f, 17.0f, 6.0f};
			scale = new float[]{0.5f, 0.5f, 0.5f};
			break;
		}

		case GUI : {
			rot = new float[]{-90.0f, 25.0f, 45.0f};
			trans = new float[]{15.45f, 15.0f, 5.0f};
			scale = new float[]{1.0f, 1.0f, 1.0f};
			break;
		}

		case FIXED : {
			rot = new float[]{-90.0f, -180.0f, 0.0f};
			trans = new float[]{8.0f, 8.0f, -15.0f};
			scale = new float[]{1.0f, 1.0f, 1.0f};
			break;
		}

		case HEAD : {
			rot = new float[]{0.0f, 0.0f, 0.0f};
			trans = new float[]{7.75f, 3.25f, 0.0f};
			scale = new float[]{1.0f, 1.0f, 1.0f};
			break;
		}

		default :
			break;

		}

		// Matched by the final popPose, so the caller's pose stack comes back unchanged.
		poseStack.pushPose();
		// Translate in pixels, then rotate Z, Y, X, then scale
		poseStack.translate(trans[0] / 16.0f, trans[1] / 16.0f, trans[2] / 16.0f);
		// Rotations of zero are skipped; a non-zero angle is applied about the positive axis.
		if (rot[2] != 0.0f)
			poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));

		if (rot[1] != 0.0f)
			poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));

		if (rot[0] != 0.0f)
			poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));

		poseStack.scale(scale[0], scale[1], scale[2]);
		BadgeCaseGoldenModel model = getCaseModel();
		// Uses the direct foil buffer, which adds the enchantment glint when the stack has foil.
		VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(BadgeCaseGoldenModel.TEXTURE), false, stack.hasFoil());

		// Render base without lid
		ModelPart upPart = model.getUp();
		// The lid is hidden while the box renders, so the box draws without it and the lid can be
		// drawn separately with its own hinge rotation; its previous visibility is then restored
		// for any other user of the shared model.
		boolean upVisible = upPart.visible;
		upPart.visible = false;
		model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
		upPart.visible = upVisible;

		// Render lid
		poseStack.pushPose();
		// The lid is first put into the box's frame, so it follows the box's own pose.
		model.getBadgeBox().translateAndRotate(poseStack);
		// Moves to the hinge line at (0.5, −1, 3) pixels, rotates about X there, then moves back,
		// so the lid swings about the hinge instead of the box origin.
		poseStack.translate(0.03125f, -0.0625f, 0.1875f);
		poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
		poseStack.translate(-0.03125f, 0.0625f, -0.1875f);
		// The lid part applies its own pose on top of the hinge rotation.
		model.getUp().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
		poseStack.popPose();

		// Render badges at their slot positions
		for (int i = 0; i < actualSlots.size() && i < 8; i++) {

			ItemStack slotStack = actualSlots.get(i);
			// Slot index i maps to the model's slot part i, so empty slots leave gaps instead of
			// shifting later badges down.
			if (slotStack.isEmpty())
				continue;

			// Get the slot model part
			ModelPart slotPart = model.getSlot(i);
			// A slot index with no model part draws nothing.
			if (slotPart != null) {

				poseStack.pushPose();

				// Position at slot
				model.getBadgeBox().translateAndRotate(poseStack);
				slotPart.translateAndRotate(poseStack);

				// Turns the badge a quarter turn about X, following the box's and the slot part's
				// transforms.
				poseStack.mulPose(Axis.XP.rotationDegrees(90f));

				// Draws each badge at one sixteenth of normal item size.
				float badgeScale = 0.0625f;
				poseStack.scale(badgeScale, badgeScale, badgeScale);
				poseStack.translate(0.0, 0.0, 0.0);

				// Render badge using item renderer
				net.minecraft.client.resources.model.BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack,
						mc.level, mc.player, 0);
				// Renders with the NONE context and the caller's buffer source, so each badge uses
				// its own model and render type but shares the case's light and overlay.
				mc.getItemRenderer().render(slotStack, ItemDisplayContext.NONE, false, poseStack, buffer, packedLight,
						packedOverlay, badgeModel);

				poseStack.popPose();
			}
		}

		// Pops the pose pushed before the per-context transforms.
		poseStack.popPose();
	}

}
