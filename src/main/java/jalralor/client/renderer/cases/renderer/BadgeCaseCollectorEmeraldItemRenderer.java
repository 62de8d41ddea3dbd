/*
 * Draws the emerald badge case item with its own model: the body, a lid that swings open about a
 * hinge, and up to eight badge items laid into the case's slots. Slot contents come from the
 * stack's item handler capability, else from a saved CaseInventory list in custom data, else from
 * a FILLED_SLOTS count filled with badges in list order. A small static state machine, shared by
 * every render call, drives the lid: onGuiOpened and onGuiClosed start the OPENING and CLOSING
 * swings, and getCurrentLidRotation turns elapsed time into an angle and finishes those swings
 * into OPENED or IDLE. renderByItem animates the lid only for the exact stack held in the hand
 * that opened the screen, in GUI or hand views; every other stack is drawn closed.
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
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import jalralor.client.renderer.cases.model.BadgeCaseCollectorModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

/**
 * One shared instance is obtained through getInstance; the baked model is kept per instance, while
 * the lid animation state is static.
 */
public class BadgeCaseCollectorEmeraldItemRenderer extends BlockEntityWithoutLevelRenderer {
	
	private static BadgeCaseCollectorEmeraldItemRenderer INSTANCE;
	private BadgeCaseCollectorModel caseModel;
	/**
	 * Badge items in a fixed order; the FILLED_SLOTS fallback takes entries from the front of this
	 * list, so reordering it changes which badges that fallback shows.
	 */
	private static final List<Item> ALL_BADGES = new ArrayList<>();
	
	static {
		// Every entry is read with get() when the class first loads, so the registered items must
		// be resolvable before anything touches this renderer.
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
	 * Created on the first call and reused afterwards.
	 */
	public static BadgeCaseCollectorEmeraldItemRenderer getInstance() {
		if (INSTANCE == null) {
            INSTANCE = new BadgeCaseCollectorEmeraldItemRenderer();
        }
		return INSTANCE;
	}
	
	/**
	 * Private so getInstance is the only way to build one; it needs the client's block entity
	 * render dispatcher and entity model set to exist already.
	 */
	private BadgeCaseCollectorEmeraldItemRenderer() {
        super(
              Minecraft.getInstance().getBlockEntityRenderDispatcher(),
              Minecraft.getInstance().getEntityModels()
        );
    }
	/**
	 * Lid animation phase; static, so a single phase is shared by every case stack this renderer
	 * draws.
	 */
	private static BadgeCaseCollectorEmeraldItemRenderer.AnimState currentState = BadgeCaseCollectorEmeraldItemRenderer.AnimState.IDLE;
	/**
	 * Millisecond at which the current phase nominally began, possibly back-dated by
	 * mirroredStartTime so a reversed swing resumes mid-way. Starting at zero makes the first
	 * elapsed time huge, and it is then clamped.
	 */
	private static long stateStartTime = 0;
    /**
     * Hand that opened the screen: 1 means offhand, any other value means main hand.
     */
    private static int guiOpenHand = 0;
    /**
     * Item of the opened case; renderByItem only tests it for null, and it is cleared when a
     * closing swing finishes.
     */
    private static Item guiOpenItem = null;

    /**
     * IDLE and OPENED are resting phases; OPENING and CLOSING last ANIM_DURATION_MS and end only
     * when getCurrentLidRotation observes full progress.
     */
    public enum AnimState {
        IDLE,
        OPENING,
        OPENED,
        CLOSING
    }

    /**
     * Length of one full swing, from 0 to -115 degrees or back.
     */
    private static final long ANIM_DURATION_MS = 750;

    /**
     * Records which hand's stack to animate and starts or reverses the opening swing.
     */
    public static void onGuiOpened(int hand) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Hand value 1 reads the offhand and anything else the main hand, matching the lookup in
        // renderByItem.
        ItemStack held = (hand == 1) ? player.getOffhandItem() : player.getMainHandItem();

        guiOpenItem = held.getItem(); 

        guiOpenHand = hand;
        
        // Opening during CLOSING continues from the lid's current angle. Calling this during
        // OPENING or OPENED only updates the remembered hand and item.
        if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
            currentState = AnimState.OPENING;
            stateStartTime = mirroredStartTime();
        }
    }

    public static void onGuiOpened() {
        onGuiOpened(0); // Padrão: mão principal
    }

    /**
     * Starts closing from wherever the lid currently is; IDLE and CLOSING are left untouched, so
     * repeated close calls do nothing.
     */
    public static void onGuiClosed() {
        if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
            currentState = AnimState.CLOSING;
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Back-dates the new phase's start so its progress begins at the mirror of the old phase's
     * progress. Example: closing 300 ms into opening gives elapsed 300 and start = now - 450, so
     * closing progress is 450/750 = 0.6 and the angle is -115 * 0.4 = -46, the same as opening
     * showed at 0.4. After a finished phase, elapsed clamps to 750 and the start is now.
     */
    private static long mirroredStartTime() {
        long now = System.currentTimeMillis();
        long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
        return now - (ANIM_DURATION_MS - elapsed);
    }

    /**
     * Also advances the state machine: a finished OPENING becomes OPENED, and a finished CLOSING
     * becomes IDLE and clears guiOpenItem, which stops renderByItem from animating. These
     * transitions happen only when this runs, that is, only while an animated stack is being
     * rendered.
     */
    private static float getCurrentLidRotation() {
        long elapsed = System.currentTimeMillis() - stateStartTime;
        // Clamped at 1 so a late frame never swings past -115 or past 0.
        float progress = Math.min((float) elapsed / ANIM_DURATION_MS, 1.0f);


        return switch (currentState) {
            case BadgeCaseCollectorEmeraldItemRenderer.AnimState.IDLE -> 0f;

            case BadgeCaseCollectorEmeraldItemRenderer.AnimState.OPENING -> {
                if (progress >= 1.0f) {
                    currentState = AnimState.OPENED;
                    yield -115f; // totalmente aberto
                }
                yield -115f * progress; // animação 0 → -115°
            }
            case BadgeCaseCollectorEmeraldItemRenderer.AnimState.OPENED -> -115f; // totalmente aberto
            case BadgeCaseCollectorEmeraldItemRenderer.AnimState.CLOSING -> {
                if (progress >= 1.0f) {
                    currentState = AnimState.IDLE;
                    guiOpenItem = null;
                    yield 0f; // totalmente fechado
                }
                yield -115f * (1.0f - progress); // animação -115° → 0°
            }
        };
    }

	/**
	 * Bakes the model layer on first use rather than in the constructor, then reuses it for every
	 * later render.
	 */
	private BadgeCaseCollectorModel getCaseModel() {
		if (caseModel == null) {
			EntityModelSet models = Minecraft.getInstance().getEntityModels();
			caseModel = new BadgeCaseCollectorModel(
				models.bakeLayer(BadgeCaseCollectorModel.LAYER_LOCATION)
			);
		}
		return caseModel;
	}
	
	/**
	 * Returns what to draw in the slots, never more than eight entries, taken from the first
	 * source that exists.
	 */
	private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
		List<ItemStack> contents = new ArrayList<>();
		
		// Capability path: copies of the first eight slots, so the list is shorter than eight when
		// the handler has fewer slots; empty handler slots stay as empty stacks.
		IItemHandler handler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
		if (handler != null) {
			for (int i = 0; i < handler.getSlots() && i < 8; i++) {
				contents.add(handler.getStackInSlot(i).copy());
			}
			return contents;
		}
		
		CustomData customData = caseStack.get(DataComponents.CUSTOM_DATA);
		if (customData != null) {
			CompoundTag tag = customData.copyTag();
			if (tag.contains("CaseInventory")) {
				ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);
				// Pre-fills eight empty entries so each saved item lands at its Slot index and
				// gaps stay empty.
				for (int i = 0; i < 8; i++) contents.add(ItemStack.EMPTY);
				for (int i = 0; i < itemsList.size(); i++) {
					CompoundTag itemTag = itemsList.getCompound(i);
					int slot = itemTag.getInt("Slot");
					// Entries whose Slot lies outside 0 to 7 are skipped; a missing Slot key reads
					// as 0, and a later duplicate Slot overwrites an earlier one.
					if (slot >= 0 && slot < 8) {
						// Decoding uses the client level's registry access; a stack that fails to
						// parse is drawn as empty.
						ItemStack slotStack = ItemStack.parse(Minecraft.getInstance().level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
						contents.set(slot, slotStack);
					}
				}
				return contents;
			}
		}
		// Fallback com FILLED_SLOTS
		Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
		int count = filledSlots != null ? filledSlots : 0;
		// Placeholder badges from the front of ALL_BADGES. Example: FILLED_SLOTS 3 gives the
		// boulder, cascade and thunder badges in slots 0 to 2; a count above 8 is capped, and a
		// missing or non-positive count gives an empty list.
		for (int i = 0; i < count && i < 8; i++) {
			contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
		}
		return contents;
	}
	
	/**
	 * Body, lid and slot badges are all drawn inside one outer pose push, so the display transform
	 * places all three together.
	 */
	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext displayContext,
							  PoseStack poseStack, MultiBufferSource buffer,
							  int packedLight, int packedOverlay) {
		
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		List<ItemStack> actualSlots = getActualSlotContents(stack);
		
		boolean shouldShowAnimation = false;
		
		// A non-null guiOpenItem means a screen was opened and its closing swing has not yet
		// finished.
		if (player != null && guiOpenItem != null) {
			// Verifica se é contexto GUI
			boolean isGuiContext = (displayContext == ItemDisplayContext.GUI);

			// OU verifica se é mão do jogador mas a caixa que foi aberta
			boolean isHandContext = (displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
							  displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND ||
							  displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
							  displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND);

			// Pega a caixa na mão que foi aberta
			ItemStack heldInGuiHand = (guiOpenHand == 1) ? player.getOffhandItem() : player.getMainHandItem();

			// Condições de ativação da animação
			boolean isGuiOpen = (currentState == AnimState.OPENING || currentState == AnimState.OPENED);
			boolean isClosing = (currentState == AnimState.CLOSING);

			// Reference equality on the stack: only the very ItemStack object in the remembered
			// hand animates, so an equal stack in another inventory slot stays closed.
			if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
				// Verifica se esta instância é a mesma que foi aberta na GUI
				// Compara pela referência do ItemStack
				shouldShowAnimation = (stack == heldInGuiHand);
			}
		}
		
		// Calcula rotação da tampa
		float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0.0f;

		// Per-view placement: translation in model pixels, rotations in degrees and scale factors.
		float[] rot = {0, 0, 0};
		float[] trans = {0, 0, 0};
		float[] scale = {0, 0, 0};
		
		switch (displayContext) {
			case THIRD_PERSON_RIGHT_HAND :
				rot = new float[]{0, -90, 180};
				trans = new float[]{7.5f, 22f, 8.5f};
				scale = new float[]{0.6f, 0.6f,0.6f};
				break;

			case THIRD_PERSON_LEFT_HAND:
				rot = new float[]{0, 90, 180};
				trans = new float[]{7.5f, 22f, 8.5f};
				scale = new float[]{0.6f, 0.6f, 0.6f};
				break;

			case FIRST_PERSON_RIGHT_HAND:
				rot = new float[]{-90, -90, -70};
				trans = new float[]{11, 26f, -3.5f};
				scale = new float[]{1f,1f,1f};
				break;

			case FIRST_PERSON_LEFT_HAND:
				rot = new float[]{-90, 90, 70};
				trans = new float[]{0, 26f, -3.5f};
				scale = new float[]{1f,1f,1f};
				break;

			case GROUND:
				rot = new float[]{0, 0, 180};
				trans = new float[]{8, 17f, 6};
				scale = new float[]{0.5f, 0.5f, 0.5f};
				break;

			case GUI:
				rot = new float[]{-90, 25, 45};
				trans = new float[]{15.45f, 15f, 5f};
				scale = new float[]{1,1,1};
				break;

			case FIXED:
				rot = new float[]{-90, -180, 0};
				trans = new float[]{8.0f, 8, -15.0f};
				scale = new float[]{1f,1f,1f};
				break;

			case HEAD:
				rot = new float[]{0, 0, 0};
				trans = new float[]{7.75f, 3.25f, 0f};
				scale = new float[]{1,1,1};
				break;

			default:
				break;
		
		}
		
		poseStack.pushPose();
		// Pixels are divided by 16 to get block units; for example, the GUI view's 15.45 becomes
		// about 0.966.
		poseStack.translate(trans[0] / 16.0f, trans[1] / 16.0f, trans[2] / 16.0f);
		
		// Z is multiplied first, so vertices get the scale first, then the X, Y and Z rotations,
		// then the translation; a zero angle is skipped.
		if (rot[2] != 0) poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
		if (rot[1] != 0) poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
		if (rot[0] != 0) poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));
		
		poseStack.scale(scale[0], scale[1], scale[2]);
		
		BadgeCaseCollectorModel model = getCaseModel();
		// A single consumer serves both body and lid, with enchantment glint added when the stack
		// has foil.
		VertexConsumer builder = ItemRenderer.getFoilBufferDirect(
			buffer,
			model.renderType(BadgeCaseCollectorModel.TEXTURE_GREEN),
			false,
			stack.hasFoil()
		);
		
		// Renderiza a caixa sem a tampa
		ModelPart upPart = model.getUp();
		boolean upVisible = upPart.visible;
		// The lid is hidden so the box render does not draw it unrotated; restoring the previous
		// flag leaves the shared model as it was for later renders.
		upPart.visible = false;
		model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);
		upPart.visible = upVisible;

		// Tampa com animação de abertura
		poseStack.pushPose();
		// The box's pose is applied first because the lid is rendered on its own here, outside the
		// box's render call.
		model.getBadgeBox().translateAndRotate(poseStack);

		// Pivô da rotação da tampa
		float pivotX = 0.03125f;
		float pivotZ = 0.1875f;
		float pivotY = -0.0625f;

		// Translate to the hinge, rotate, translate back: the lid turns about the point (0.5, -1,
		// 3) in model pixels instead of about the box origin.
		poseStack.translate(pivotX, pivotY, pivotZ);
		poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
		poseStack.translate(-pivotX, -pivotY, -pivotZ);

		// Rendering the lid by itself adds only its own pose on top of the hinge rotation.
		model.getUp().render(poseStack, builder, packedLight, packedOverlay, -1);
		poseStack.popPose();
		// END Tampa com animação
		
		// Renderiza itens visuais nos slots
		for (int i = 0; i < actualSlots.size() && i < 8; i++) {
			ItemStack slotStack = actualSlots.get(i);
			if (!slotStack.isEmpty()) {
				// Slots without a model part are not drawn.
				ModelPart slotPart = model.getSlot(i);
				if (slotPart != null) {
					poseStack.pushPose();
					
					// Chains the box pose and then the slot pose; the 90 degree X turn then lays
					// the item flat in its slot.
					model.getBadgeBox().translateAndRotate(poseStack);
					slotPart.translateAndRotate(poseStack);
					poseStack.mulPose(Axis.XP.rotationDegrees(90));
					
					// A 1/16 scale shrinks an item one block across to one model pixel.
					float badgeScale = 0.0625f;
					poseStack.scale(badgeScale, badgeScale, badgeScale);
					poseStack.translate(0, 0, 0); 
					
					// Looking up the model with the client level and player lets item overrides
					// apply; the seed is 0.
					BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack, mc.level, mc.player, 0);
					// The NONE context adds no display transform of its own, so only the pose
					// built here places the badge.
					mc.getItemRenderer().render(slotStack, ItemDisplayContext.NONE, false, poseStack, buffer, packedLight, packedOverlay, badgeModel);
					
					poseStack.popPose();
				}
			}
		}
		
		// Matches the push made before the display transform.
		poseStack.popPose();
	}
}
