/*
 * Draws the solar badge case item as a custom model: the box body, a lid that swings on a back
 * hinge, and up to eight badges set into its slots. Static animation state is shared by every
 * render call. onGuiOpened and onGuiClosed move that state and set its start time, and
 * renderByItem reads it through getCurrentLidRotation, which also moves OPENING on to OPENED and
 * CLOSING on to IDLE once 750 ms have passed. Slot contents come from the stack's item-handler
 * capability, or else a "CaseInventory" list in custom data, or else a filled-slot count. A
 * per-display-context rotation, translation and scale places the whole case before drawing.
 */
package jalralor.client.renderer.cases.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import jalralor.client.renderer.cases.model.BadgeCaseSolarModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

/**
 * Singleton renderer with a private constructor, reached through getInstance; the animation fields
 * are static, so every item stack drawn by it shares one lid state.
 */
public class BadgeCaseSolarItemRenderer extends BlockEntityWithoutLevelRenderer {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static BadgeCaseSolarItemRenderer INSTANCE;

	/**
	 * Baked on first use by getCaseModel and then kept for all later renders.
	 */
	private BadgeCaseSolarModel caseModel;

	// Lista de todos los items de insignia del mod
	private static final List<Item> ALL_BADGES = new ArrayList<>();

	/**
	 * The states advance in a loop: onGuiOpened moves to OPENING, getCurrentLidRotation moves to
	 * OPENED, onGuiClosed moves to CLOSING, and getCurrentLidRotation moves back to IDLE.
	 */
	public enum AnimState {
		IDLE, // Caja cerrada (visual normal)
		OPENING, // Animación de apertura en progreso
		OPENED, // Caja completamente abierta, GUI visible
		CLOSING // Animación de cierre en progreso
	}

	// --- Variables para Animación y Estado ---
	private static AnimState currentState = AnimState.IDLE;
	/**
	 * Wall-clock milliseconds, but mirroredStartTime may shift the value into the past so that
	 * elapsed time matches the lid's current angle.
	 */
	private static long stateStartTime = 0; // Tiempo en que empezó el estado actual
	private static int guiOpenHand = 0; // 0 = Main Hand, 1 = Off Hand (La mano que abrió la GUI)
	/**
	 * A non-null value means an open/close cycle is active; renderByItem skips the animation while
	 * it is null, and it is cleared only when CLOSING finishes.
	 */
	private static Item guiOpenItem = null; // El ítem que se usó para abrir la caja
	/** Duración de la animación de tapa en milisegundos */
	private static final long ANIM_DURATION_MS = 750;

	static {
		// The order matters: the filled-slot fallback in getActualSlotContents reads entries by
		// index, and since it reads at most eight, only the first eight entries here can ever be
		// shown.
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
	 * Lazily creates the single renderer on the first call.
	 */
	public static BadgeCaseSolarItemRenderer getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new BadgeCaseSolarItemRenderer();
		}
		return INSTANCE;
	}

	private BadgeCaseSolarItemRenderer() {
		// Reads the dispatcher and entity models from the running client, so the instance can only
		// be built once the Minecraft client exists.
		super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
	}

	/**
	 * A hand value of 1 selects the off hand; any other value selects the main hand.
	 */
	public static void onGuiOpened(int hand) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		if (player == null) {
			return;
		}

		// Determinar qué item está siendo usado para abrir la GUI
		ItemStack held = (hand == 1) ? player.getOffhandItem() : player.getMainHandItem();
		// The hand and item are recorded on every call, even when the animation does not restart.
		guiOpenItem = held.getItem();
		guiOpenHand = hand;

		// Opening during CLOSING reverses from the current angle. Calls while already OPENING or
		// OPENED change nothing except the hand and item.
		if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
			currentState = AnimState.OPENING;
			// From IDLE, the old start time is more than 750 ms in the past, so mirroredStartTime
			// returns now and the lid opens from closed.
			stateStartTime = mirroredStartTime();
		}
	}

	/** Sobrecarga que asume mano principal. */
	public static void onGuiOpened() {
		onGuiOpened(0);
	}

	/**
	 * Calls in IDLE or CLOSING leave the state and start time untouched.
	 */
	public static void onGuiClosed() {
		// Closing during OPENING reverses from the current angle.
		if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
			currentState = AnimState.CLOSING;
			stateStartTime = mirroredStartTime();
		}
	}

	/**
	 * Returns a start time that puts the new animation at the angle the old one reached. Example:
	 * now = 1000 and an opening began at 700, so elapsed = 300 and the result is 1000 - 450 = 550.
	 * CLOSING then sees 450 ms, progress 0.6, and an angle of -115 × 0.4 = -46, the same as
	 * OPENING's -115 × 0.4. Elapsed is capped at 750, so a finished or stale state restarts from
	 * now.
	 */
	private static long mirroredStartTime() {
		long now = System.currentTimeMillis();
		long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
		return now - (ANIM_DURATION_MS - elapsed);
	}
	/**
	 * Gives the lid angle in degrees about X, where 0 is shut and -115 is fully open; 375 ms into
	 * OPENING gives progress 0.5 and -57.5. It also performs the OPENED and IDLE transitions, so
	 * these happen only when a render actually calls this method.
	 */
	private static float getCurrentLidRotation() {
		long elapsed = System.currentTimeMillis() - stateStartTime;
		float progress = Math.min((float) elapsed / ANIM_DURATION_MS, 1.0f);

		switch (currentState) {
			case IDLE :
				return 0.0f;
			case OPENING :
				if (progress >= 1.0f) {
					currentState = AnimState.OPENED;
					return -115.0f;
				}
				return -115.0f * progress;
			case OPENED :
				return -115.0f;
			case CLOSING :
				if (progress >= 1.0f) {
					currentState = AnimState.IDLE;
					// Clearing the item ends the cycle, and later renders show the lid shut
					// without calling this method.
					guiOpenItem = null;
					return 0.0f;
				}
				return -115.0f * (1.0f - progress);
			default :
				return 0.0f;
		}
	}

	/**
	 * Bakes the case layer from the client's entity model set on first use and caches the result.
	 */
	private BadgeCaseSolarModel getCaseModel() {
		if (caseModel == null) {
			EntityModelSet models = Minecraft.getInstance().getEntityModels();
			caseModel = new BadgeCaseSolarModel(models.bakeLayer(BadgeCaseSolarModel.LAYER_LOCATION));
		}
		return caseModel;
	}

	/**
	 * Returns copies of at most eight slot stacks; the list may be shorter than eight or empty,
	 * and the caller checks its size before using it.
	 */
	private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
		List<ItemStack> contents = new ArrayList<>();

		// 1. Intentar via Capability
		IItemHandler handler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
		if (handler != null) {
			// Slots past the eighth are ignored, and a handler with fewer slots gives a shorter
			// list.
			for (int i = 0; i < handler.getSlots() && i < 8; i++) {
				contents.add(handler.getStackInSlot(i).copy());
			}
			return contents;
		}

		// 2. Intentar leer directamente desde Custom Data (NBT) (Keys: CaseInventory)
		net.minecraft.world.item.component.CustomData customData = caseStack
				.get(net.minecraft.core.component.DataComponents.CUSTOM_DATA);
		if (customData != null) {
			net.minecraft.nbt.CompoundTag tag = customData.copyTag();
			// Without this key the method falls through to the filled-slot count, even when custom
			// data is present.
			if (tag.contains("CaseInventory")) {
				net.minecraft.nbt.ListTag itemsList = tag.getList("CaseInventory", net.minecraft.nbt.Tag.TAG_COMPOUND);
				// Rellenar hasta 8 slots asumiendo un tamaño fijo de 8 en la box de la Badge
				// Case
				for (int i = 0; i < 8; i++) {
					// Filling eight empty entries first lets the saved stacks be placed by slot
					// index in any order.
					contents.add(ItemStack.EMPTY);
				}
				for (int i = 0; i < itemsList.size(); i++) {
					net.minecraft.nbt.CompoundTag itemTag = itemsList.getCompound(i);
					// getInt returns 0 for a missing key, so an entry without "Slot" lands in slot
					// 0, and a later entry with the same slot replaces an earlier one.
					int slot = itemTag.getInt("Slot");
					if (slot >= 0 && slot < 8) {
						// Parsear el ítem guardado en el slot
						ItemStack parsed = ItemStack
								.parse(Minecraft.getInstance().level.registryAccess(), itemTag)
								.orElse(ItemStack.EMPTY);
						// Parsing uses the client level's registries; an entry that fails to parse
						// shows as an empty slot.
						contents.set(slot, parsed);
					}
				}
				return contents;
			}
		}

		// 3. Fallback Data Component
		Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
		// With no stored count nothing is drawn. A count of 3 shows the first three ALL_BADGES
		// entries, and the modulo keeps the index inside the list.
		int count = (filledSlots != null) ? filledSlots : 0;
		for (int i = 0; i < count && i < 8; i++) {
			contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
		}
		return contents;
	}

	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
			MultiBufferSource buffer, int packedLight, int packedOverlay) {
		Minecraft mc = Minecraft.getInstance();
		net.minecraft.client.player.LocalPlayer player = mc.player;
		// Slot contents are rebuilt on every frame from the stack's current data.
		List<ItemStack> actualSlots = getActualSlotContents(stack);

		boolean shouldShowAnimation = false;
		// Without a player, or outside an open/close cycle, the lid stays shut.
		if (player != null && guiOpenItem != null) {
			boolean isGuiContext = displayContext == ItemDisplayContext.GUI;
			boolean isHandContext = (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
					|| displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
					|| displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
					|| displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND);

			// Obtener el ítem que activó la GUI
			ItemStack heldInGuiHand = (guiOpenHand == 1) ? player.getOffhandItem() : player.getMainHandItem();

			boolean isGuiOpen = (currentState == AnimState.OPENING || currentState == AnimState.OPENED);
			boolean isClosing = (currentState == AnimState.CLOSING);

			// Aplicar animación SOLO si estamos abriendo/cerrando, el contexto coincide y
			// el ítem es el que activó la caja
			if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
				// This compares object identity, so only the exact ItemStack instance in the
				// recorded hand animates; an equal stack drawn elsewhere shows a shut lid.
				shouldShowAnimation = (stack == heldInGuiHand);
			}
		}

		// --- Animación de Tapa ---
		// Solo animamos la tapa si estamos en los estados relevantes y el ítem visible
		// es el que abrió la GUI
		float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0.0f;

		// --- Transformaciones por Contexto ---
		float[] rot = new float[]{0, 0, 0}, trans = new float[]{0, 0, 0}, scale = new float[]{0, 0, 0};

		// Values are in pixels and degrees per display context. Contexts not listed keep a zero
		// scale, so the case collapses to nothing there.
		switch (displayContext) {
			case THIRD_PERSON_RIGHT_HAND -> {
				rot = new float[]{0, -90, 180};
				trans = new float[]{7.5f, 22, 8.5f};
				scale = new float[]{0.6f, 0.6f, 0.6f};
			}
			case THIRD_PERSON_LEFT_HAND -> {
				rot = new float[]{0, 90, 180};
				trans = new float[]{7.5f, 22, 8.5f};
				scale = new float[]{0.6f, 0.6f, 0.6f};
			}
			case FIRST_PERSON_RIGHT_HAND -> {
				rot = new float[]{-90, -90, -70};
				trans = new float[]{11, 26, -3.5f};
				scale = new float[]{1f, 1f, 1f};
			}
			case FIRST_PERSON_LEFT_HAND -> {
				rot = new float[]{-90, 90, 70};
				trans = new float[]{0, 26, -3.5f};
				scale = new float[]{1, 1, 1};
			}
			case GROUND -> {
				rot = new float[]{0, 0, 180};
				trans = new float[]{8, 17, 6};
				scale = new float[]{0.5f, 0.5f, 0.5f};
			}
			case GUI -> {
				rot = new float[]{-90f, 25f, 45f};
				trans = new float[]{15.45f, 15f, 5f};
				scale = new float[]{1f, 1f, 1f};
			}
			case FIXED -> {
				rot = new float[]{-90, -180, 0};
				trans = new float[]{8, 8, -15};
				scale = new float[]{1, 1, 1};
			}
			case HEAD -> {
				rot = new float[]{0f, 0f, 0f};
				trans = new float[]{7.75f, 3.25f, 0f};
				scale = new float[]{1f, 1f, 1f};
			}
		}

		poseStack.pushPose();

		// --- Aplicar Transformaciones a toda la caja ---
		poseStack.translate(trans[0] / 16F, trans[1] / 16F, trans[2] / 16F);
		// The translation is divided by 16 to turn pixels into block units. The rotations then
		// apply in Z, Y, X order, and reordering them changes the final orientation.
		if (rot[2] != 0) {
			poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
		}
		if (rot[1] != 0) {
			poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
		}
		if (rot[0] != 0) {
			poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));
		}
		// Scaling comes after rotation, so it acts in the rotated frame.
		poseStack.scale(scale[0], scale[1], scale[2]);

		BadgeCaseSolarModel model = getCaseModel();
		// One buffer serves the box and the lid, with the enchantment glint added when the stack
		// has foil.
		VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(BadgeCaseSolarModel.TEXTURE),
				false, stack.hasFoil());

		// 1. Renderizar todo EXCEPTO la tapa (Up)
		net.minecraft.client.model.geom.ModelPart upPart = model.getUp();
		// Hiding the lid while the box part renders keeps it from being drawn unrotated; the
		// previous visibility is restored right after.
		boolean upVisible = upPart.visible;
		upPart.visible = false;
		model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);
		upPart.visible = upVisible;

		// 2. Renderizar la tapa con su animación
		poseStack.pushPose();
		// The box transform is applied again so the lid and slots are placed relative to the box
		// pivot, inside a fresh push that the later pop undoes.
		model.getBadgeBox().translateAndRotate(poseStack);

		// Ajuste de pivote para bisagra Back
		poseStack.translate(0.03125f, -0.0625f, 0.1875f);
		// The translations around this line move the origin to the back hinge, offset by 0.5, -1
		// and 3 pixels, rotate there and move back, so the lid swings about its back edge.
		poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
		poseStack.translate(-0.03125f, 0.0625f, -0.1875f);

		// The lid is drawn with the same buffer and light as the box.
		model.getUp().render(poseStack, builder, packedLight, packedOverlay, -1);
		poseStack.popPose();

		// 3. Renderizar los contenidos (badges) de los slots
		for (int i = 0; i < actualSlots.size() && i < 8; i++) {
			// Empty slots and indices that have no model part are skipped.
			ItemStack slotStack = actualSlots.get(i);
			if (!slotStack.isEmpty()) {
				// getSlot may return null, and that slot is then left undrawn.
				net.minecraft.client.model.geom.ModelPart slotPart = model.getSlot(i);
				if (slotPart != null) {
					poseStack.pushPose();
					model.getBadgeBox().translateAndRotate(poseStack);
					slotPart.translateAndRotate(poseStack);

					// Rotar 90 grados en X para alinear la insignia con la base
					poseStack.mulPose(Axis.XP.rotationDegrees(90f));

					// Escalar las insignias a 1/16 dentro del modelo
					float badgeScale = 1f / 16f;
					// At 1/16 scale a full item fills about one model pixel in the slot.
					poseStack.scale(badgeScale, badgeScale, badgeScale);

					poseStack.translate(0, 0, 0f);

					// The badge's own baked model is looked up with seed 0, so any random variant
					// stays fixed from frame to frame.
					net.minecraft.client.resources.model.BakedModel badgeModel = mc.getItemRenderer()
							.getModel(slotStack, mc.level, mc.player, 0);
					// NONE context renders the badge without any hand or GUI display transform,
					// inside the slot frame.
					mc.getItemRenderer().render(slotStack, net.minecraft.world.item.ItemDisplayContext.NONE, false,
							poseStack, buffer, packedLight, packedOverlay, badgeModel);
					poseStack.popPose();
				}
			}
		}

		// Pops the outer push that came before the context transforms, leaving the caller's stack
		// as it was.
		poseStack.popPose();
	}}
