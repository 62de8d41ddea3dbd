/*
 * Draws a badge case item as a box model whose lid swings open and shut and whose eight slots show
 * the badges it holds. onGuiOpened and onGuiClosed move one static state machine (IDLE, OPENING,
 * OPENED, CLOSING) and stamp a wall-clock start time. Each frame, renderByItem reads that state
 * through getCurrentLidRotation, which also moves OPENING to OPENED and CLOSING to IDLE once 750
 * ms have passed. Because the state is static, every case stack shares one animation, and only the
 * stack object held in the recorded hand is drawn animated. Slot contents come from an item
 * handler, from saved custom data or from a filled-slot count, in that order.
 */
package jalralor.client.renderer.cases.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

import jalralor.client.renderer.cases.model.BadgeCaseMidnightModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

public class BadgeCaseMidnightItemRenderer extends BlockEntityWithoutLevelRenderer {

	private static BadgeCaseMidnightItemRenderer INSTANCE;

	/**
	 * Baked from LAYER_LOCATION on first use by getCaseModel and reused afterwards; null until
	 * then.
	 */
	private BadgeCaseMidnightModel caseModel;

	public enum AnimState {IDLE, OPENING, OPENED, CLOSING}

	/**
	 * Shared by all case stacks; only the two GUI callbacks and getCurrentLidRotation change it.
	 */
	private static AnimState currentState = AnimState.IDLE;
	/**
	 * Millisecond mark that progress is measured from; mirroredStartTime may set it in the past so
	 * that a reversed sweep starts part way through.
	 */
	private static long stateStartTime = 0;
	/**
	 * 1 means offhand and any other value means main hand, as in onGuiOpened.
	 */
	private static int guiOpenHand = 0;
	/**
	 * Must be non-null for renderByItem to animate; it is cleared when a closing sweep finishes.
	 */
	private static net.minecraft.world.item.Item guiOpenItem = null;
	/**
	 * Length of both the opening and the closing sweep of the lid.
	 */
	private static final long ANIM_DURATION_MS = 750;

	/**
	 * Used only by the filled-slot fallback, which shows the first entries of this list in order.
	 */
	private static final List<Item> ALL_BADGES = new ArrayList<>();

	static {
		// The order here decides which badge appears in which slot for the count fallback: slot 0
		// gets the first entry, slot 1 the second, and so on.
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
	 * Creates the renderer on the first call and returns the same object afterwards; the
	 * constructor is private, so this is the only way to get one.
	 */
	public static BadgeCaseMidnightItemRenderer getInstance() {
		if (INSTANCE == null) INSTANCE = new BadgeCaseMidnightItemRenderer();
		return INSTANCE;
	}

	private BadgeCaseMidnightItemRenderer() {
		super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
	}

	/**
	 * Records which hand holds the case and starts or reverses the lid animation; with no local
	 * player nothing changes.
	 */
	public static void onGuiOpened(int hand) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		if (player == null) return;

		// Hand 1 selects the offhand; every other value, including 0 from the no-argument
		// overload, selects the main hand.
		net.minecraft.world.item.ItemStack held = (hand == 1) ? player.getOffhandItem() : player.getMainHandItem();
		guiOpenItem = held.getItem();
		guiOpenHand = hand;

		// Reopening during CLOSING continues OPENING from the lid's current angle. Opening while
		// already OPENING or OPENED leaves the timer alone.
		if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
			currentState = AnimState.OPENING;
			// From IDLE the previous sweep has finished, so elapsed caps at 750 and the new start
			// is simply now.
			stateStartTime = mirroredStartTime();
		}
	}

	public static void onGuiOpened() {
		onGuiOpened(0);
	}

	/**
	 * Starts the closing sweep; in IDLE or CLOSING it does nothing, so repeated close calls do not
	 * restart the timer.
	 */
	public static void onGuiClosed() {
		// Closing from OPENING continues from the lid's current angle.
		if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
			currentState = AnimState.CLOSING;
			stateStartTime = mirroredStartTime();
		}
	}

	/**
	 * Returns a start time that makes the new sweep begin where the old one stopped. Example:
	 * opening began 300 ms ago, so elapsed is 300 and the result is now minus 450. Closing
	 * progress is then 450/750 = 0.6, giving an angle of -115 × 0.4 = -46 degrees, the same angle
	 * the opening had reached. Elapsed times past 750 are capped, which gives now as the start.
	 */
	private static long mirroredStartTime() {
		long now = System.currentTimeMillis();
		long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
		return now - (ANIM_DURATION_MS - elapsed);
	}

	/**
	 * Maps elapsed time to a lid angle from 0 (shut) to -115 degrees (open) and moves the state on
	 * when a sweep completes. This means state changes happen only while a held case is drawn
	 * animated. Finishing CLOSING also clears guiOpenItem, which turns animation off in
	 * renderByItem.
	 */
	private static float getCurrentLidRotation() {
		long elapsed = System.currentTimeMillis() - stateStartTime;
		// Clamped at 1. For example, 375 ms gives 0.5, which is -57.5 degrees while opening or
		// while closing.
		float progress = Math.min(elapsed / (float) ANIM_DURATION_MS, 1.0f);
		switch (currentState) {
			case IDLE:
				return 0f;
			case OPENING:
				if (progress >= 1f) {
					currentState = AnimState.OPENED;
					return -115f;
				}
				return -115f * progress;
			case OPENED:
				return -115f;
			case CLOSING:
				if (progress >= 1f) {
					currentState = AnimState.IDLE;
					guiOpenItem = null;
					return 0f;
				}
				return -115f * (1f - progress);
		}
		return 0f;
	}

	/**
	 * Bakes the model from the entity model set on the first call and caches it in caseModel.
	 */
	private BadgeCaseMidnightModel getCaseModel() {
		if (caseModel == null) {
			var models = Minecraft.getInstance().getEntityModels();
			caseModel = new BadgeCaseMidnightModel(models.bakeLayer(BadgeCaseMidnightModel.LAYER_LOCATION));
		}
		return caseModel;
	}

	/**
	 * Returns what each slot holds, with at most eight entries, from the first source found: the
	 * item handler capability, then a CaseInventory list in custom data, then the FILLED_SLOTS
	 * count.
	 */
	private java.util.List<net.minecraft.world.item.ItemStack> getActualSlotContents(net.minecraft.world.item.ItemStack caseStack) {
		java.util.List<net.minecraft.world.item.ItemStack> contents = new java.util.ArrayList<>();
		var handler = caseStack.getCapability(net.neoforged.neoforge.capabilities.Capabilities.ItemHandler.ITEM);
		if (handler != null) {
			// Handler slots are copied in order, up to eight; the list is not padded, so a handler
			// with fewer slots gives a shorter list.
			for (int i = 0; i < handler.getSlots() && i < 8; i++) {
				contents.add(handler.getStackInSlot(i).copy());
			}
			return contents;
		}

		net.minecraft.world.item.component.CustomData customData = caseStack.get(net.minecraft.core.component.DataComponents.CUSTOM_DATA);
		if (customData != null) {
			net.minecraft.nbt.CompoundTag tag = customData.copyTag();
			if (tag.contains("CaseInventory")) {
				net.minecraft.nbt.ListTag itemsList = tag.getList("CaseInventory", net.minecraft.nbt.Tag.TAG_COMPOUND);
				// Eight empty stacks are placed first so that entries can be set by their Slot
				// number, leaving any gaps empty.
				for (int i = 0; i < 8; i++) contents.add(net.minecraft.world.item.ItemStack.EMPTY);
				for (int i = 0; i < itemsList.size(); i++) {
					net.minecraft.nbt.CompoundTag itemTag = itemsList.getCompound(i);
					int slot = itemTag.getInt("Slot");
					// Slot numbers outside 0–7 are ignored, a later entry for the same slot
					// overwrites an earlier one, and an entry that fails to parse becomes an empty
					// stack.
					if (slot >= 0 && slot < 8) {
						net.minecraft.world.item.ItemStack parsed = net.minecraft.world.item.ItemStack.parse(Minecraft.getInstance().level.registryAccess(), itemTag).orElse(net.minecraft.world.item.ItemStack.EMPTY);
						contents.set(slot, parsed);
					}
				}
				return contents;
			}
		}

		// Used when there is neither a handler nor a CaseInventory. A count of 3 shows the first
		// three badges of ALL_BADGES in slots 0–2; a missing component counts as 0 and leaves the
		// list empty.
		Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
		int count = filledSlots != null ? filledSlots : 0;
		for (int i = 0; i < count && i < 8; i++) {
			// The modulo wraps the index if ALL_BADGES has fewer entries than the count.
			contents.add(new net.minecraft.world.item.ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
		}
		return contents;
	}

	/**
	 * Sets the pose for the display context, then draws the box, then the lid at its animated
	 * angle, then the badge in each non-empty slot as a flat item.
	 */
	@Override
	public void renderByItem(net.minecraft.world.item.ItemStack stack, net.minecraft.world.item.ItemDisplayContext displayContext,
							 com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource buffer,
							 int packedLight, int packedOverlay) {

		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;

		java.util.List<net.minecraft.world.item.ItemStack> actualSlots = getActualSlotContents(stack);

		boolean shouldShowAnimation = false;
		// Animation needs a player and an item recorded by onGuiOpened; otherwise the lid is drawn
		// shut.
		if (player != null && guiOpenItem != null) {
			boolean isGuiContext = displayContext == net.minecraft.world.item.ItemDisplayContext.GUI;
			boolean isHandContext = displayContext == net.minecraft.world.item.ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
					|| displayContext == net.minecraft.world.item.ItemDisplayContext.FIRST_PERSON_LEFT_HAND
					|| displayContext == net.minecraft.world.item.ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
					|| displayContext == net.minecraft.world.item.ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

			net.minecraft.world.item.ItemStack heldInGuiHand = (guiOpenHand == 1) ? player.getOffhandItem() : player.getMainHandItem();
			boolean isGuiOpen = (currentState == AnimState.OPENING || currentState == AnimState.OPENED);
			boolean isClosing = (currentState == AnimState.CLOSING);

			// The == test below compares object identity, so any other stack object of the same
			// case stays closed while the animation runs.
			if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
				// La animación SOLO dependerá de que estemos físicamente sosteniendo el maletín en la mano
				shouldShowAnimation = (stack == heldInGuiHand);
			}
		}

		// getCurrentLidRotation is called only here, so the state moves on only during frames in
		// which the held case is animated.
		float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0f;

		// Rotación, traslación y escala por contexto de visualización
		float[] rot = new float[3];
		// Contexts with no case in the switch keep these zero arrays, so the model is neither
		// rotated nor moved and is scaled to zero.
		float[] trans = new float[3];
		float[] scale = new float[3];

		// Translations are in pixels (sixteenths of a block) and rotations are in degrees. The
		// left-hand contexts mirror the right-hand Y angle, and in first person they also mirror
		// the Z angle.
		switch (displayContext) {
			case THIRD_PERSON_RIGHT_HAND:
				rot = new float[]{0.0f, -90.0f, 180.0f};
				trans = new float[]{7.5f, 22.0f, 8.5f};
				scale = new float[]{0.6f, 0.6f, 0.6f};
				break;
			case THIRD_PERSON_LEFT_HAND:
				rot = new float[]{0.0f, 90.0f, 180.0f};
				trans = new float[]{7.5f, 22.0f, 8.5f};
				scale = new float[]{0.6f, 0.6f, 0.6f};
				break;
			case FIRST_PERSON_RIGHT_HAND:
				rot = new float[]{-90.0f, -90.0f, -70.0f};
				trans = new float[]{11.0f, 26.0f, -3.5f};
				scale = new float[]{1.0f, 1.0f, 1.0f};
				break;
			case FIRST_PERSON_LEFT_HAND:
				rot = new float[]{-90.0f, 90.0f, 70.0f};
				trans = new float[]{0.0f, 26.0f, -3.5f};
				scale = new float[]{1.0f, 1.0f, 1.0f};
				break;
			case GROUND:
				rot = new float[]{0.0f, 0.0f, 180.0f};
				trans = new float[]{8.0f, 17.0f, 6.0f};
				scale = new float[]{0.5f, 0.5f, 0.5f};
				break;
			case GUI:
				rot = new float[]{-90.0f, 25.0f, 45.0f};
				trans = new float[]{15.45f, 15.00f, 5.00f};
				scale = new float[]{1.0f, 1.0f, 1.0f};
				break;
			case FIXED:
				rot = new float[]{-90.0f, -180.0f, 0.0f};
				trans = new float[]{8.0f, 8.0f, -15.0f};
				scale = new float[]{1.0f, 1.0f, 1.0f};
				break;
			case HEAD:
				rot = new float[]{0.0f, 0.0f, 0.0f};
				trans = new float[]{7.75f, 3.25f, 0.0f};
				scale = new float[]{1.0f, 1.0f, 1.0f};
				break;
			default:
				break;
		}

		poseStack.pushPose();

		// Dividir entre 16.0 convierte los píxeles a coordenadas de bloque
		poseStack.translate(trans[0] / 16.0f, trans[1] / 16.0f, trans[2] / 16.0f);

		// Rotations are applied about Z, then Y, then X; a zero angle is skipped because it would
		// change nothing.
		if (rot[2] != 0) poseStack.mulPose(com.mojang.math.Axis.ZP.rotationDegrees(rot[2]));
		if (rot[1] != 0) poseStack.mulPose(com.mojang.math.Axis.YP.rotationDegrees(rot[1]));
		if (rot[0] != 0) poseStack.mulPose(com.mojang.math.Axis.XP.rotationDegrees(rot[0]));

		poseStack.scale(scale[0], scale[1], scale[2]);

		// One vertex consumer serves both box and lid, and it adds the enchantment glint when the
		// stack has foil.
		BadgeCaseMidnightModel model = getCaseModel();
		VertexConsumer builder = net.minecraft.client.renderer.entity.ItemRenderer.getFoilBufferDirect(
				buffer, model.renderType(BadgeCaseMidnightModel.TEXTURE), false, stack.hasFoil()
		);

		// The lid is hidden during the box pass and its visibility restored afterwards. This stops
		// the box render from also drawing it in its rest pose, so the lid appears once, at the
		// animated angle.
		final ModelPart upPart = model.getUp();
		boolean upVisible = upPart.visible;
		upPart.visible = false;

		model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);

		upPart.visible = upVisible;

		poseStack.pushPose();
		// Applying the box transform first puts the lid in the box's space before its own
		// rotation.
		model.getBadgeBox().translateAndRotate(poseStack);

		// Rota la tapa alrededor de su bisagra
		poseStack.translate(2f / 64f, -4f / 64f, 12f / 64f);
		// The hinge offsets are in 1/64 units. Moving to the hinge, rotating about X and moving
		// back swings the lid about that edge instead of about its own origin; negative angles
		// open it.
		poseStack.mulPose(com.mojang.math.Axis.XP.rotationDegrees(lidRotation));
		poseStack.translate(-2f / 64f, 4f / 64f, -12f / 64f);

		model.getUp().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
		poseStack.popPose();

		// Stops at eight slots or at the end of the list, skipping empty stacks and slots that the
		// model has no part for.
		for (int i = 0; i < actualSlots.size() && i < 8; i++) {
			net.minecraft.world.item.ItemStack slotStack = actualSlots.get(i);
			if (slotStack.isEmpty()) continue;

			ModelPart slotPart = model.getSlot(i);
			if (slotPart == null) continue;

			poseStack.pushPose();
			// Each badge is placed in box space, then in the slot's pose, turned 90 degrees about
			// X to lie flat and shrunk to 1/16 before being drawn as an ordinary item.
			model.getBadgeBox().translateAndRotate(poseStack);
			slotPart.translateAndRotate(poseStack);
			poseStack.mulPose(com.mojang.math.Axis.XP.rotationDegrees(90f));
			float badgeScale = 1f / 16f;
			poseStack.scale(badgeScale, badgeScale, badgeScale);
			poseStack.translate(0f, 0f, 0f);

			// The baked model is looked up for the current level and player with seed 0; the NONE
			// context leaves placement to the pose set above.
			net.minecraft.client.resources.model.BakedModel badgeModel = mc.getItemRenderer().getModel(
					slotStack, mc.level, mc.player, 0);
			mc.getItemRenderer().render(
					slotStack,
					net.minecraft.world.item.ItemDisplayContext.NONE,
					false,
					poseStack,
					buffer,
					packedLight,
					packedOverlay,
					badgeModel
			);
			poseStack.popPose();
		}
		// Closes the outer push made before the context transform, so the caller's pose stack is
		// left as it was.
		poseStack.popPose();
	}
}
