/*
 * Draws the royal badge case item with a lid that swings open and shut while its menu is shown,
 * and with up to eight badges laid in its slots. The lid timing is held in static fields that
 * every stack shares. onGuiOpened and onGuiClosed drive that state, and getCurrentLidRotation
 * advances it lazily. renderByItem reads the slot contents and checks whether this stack is the
 * one held in the hand that opened the menu. It then applies a per-context display transform and
 * draws the base, the hinged lid and each badge in the base box's space.
 */
package jalralor.client.renderer.cases.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import jalralor.client.renderer.cases.model.BadgeCaseRoyalModel;

/**
 * Renderer dos slots e da tampa da Badge Case Royal.
 */
public class BadgeCaseRoyalItemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Lazily created single renderer. getInstance builds it on first call, and the constructor
     * reads the running client's block entity dispatcher and entity model set, so the client
     * instance must already exist.
     */
    private static BadgeCaseRoyalItemRenderer INSTANCE;

    public static BadgeCaseRoyalItemRenderer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BadgeCaseRoyalItemRenderer();
        }
        return INSTANCE;
    }

    /**
     * Baked model of the case. getCaseModel fills it in on the first render, and it is kept for
     * the renderer's lifetime.
     */
    private BadgeCaseRoyalModel caseModel;

    /**
     * Lid phases are IDLE (shut), OPENING, OPENED (fully open) and CLOSING. OPENING and CLOSING
     * can reverse into each other mid-swing through mirroredStartTime.
     */
    public enum AnimState {
        IDLE, OPENING, OPENED, CLOSING
    }

    /**
     * Placeholder badge items in a fixed order, used only when a case stack has neither an item
     * handler nor CaseInventory data. The fallback takes index i modulo the list size with i below
     * eight, so it reads the first eight entries in order. The items are resolved through get()
     * when the class initializes, so they must be registered before this class is first touched.
     */
    private static final List<net.minecraft.world.item.Item> ALL_BADGES = new ArrayList<>();
    static {
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_BOULDER_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_CASCADE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_THUNDER_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_MARSH_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_RAINBOW_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_SOUL_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_VOLCANO_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_EARTH_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_STORM_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_ZEPHYR_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_PLAIN_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_RISING_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_HIVE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_GLACIER_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_MINERAL_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FOG_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_STONE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_RAIN_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_MIND_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_HEAT_BADGE.get());
        
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_KNUCKLE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FEATHER_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_DYNAMO_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_BALANCE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_COAL_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_BEACON_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_COBBLE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FOREST_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_ICICLE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_MINE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_RELIC_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FEN_BADGE.get());

        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_INSECT_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_BOLT_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_BASIC_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FREEZE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_LEGEND_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_QUAKE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_TRIO_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_JET_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_VOLTAGE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_RUMBLE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_PSYCHIC_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_BUG_BADGE.get());

        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_PLANT_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_ICEBERG_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FAIRY_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_CLIFF_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_GRASS_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FIGHTING_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_DRAGON_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FIRE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FAIRY_BADGE_GALAR.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_GHOST_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_DARK_BADGE.get());
        
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_ROCK_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_WATER_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_ICE_BADGE.get());

        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_NORMAL_BADGE_PALDEA.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_ICE_BADGE_PALDEA.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_BUG_BADGE_PALDEA.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_ELECTRIC_BADGE_PALDEA.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_GHOST_BADGE_PALDEA.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_GRASS_BADGE_PALDEA.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_PSYCHIC_BADGE_PALDEA.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_WATER_BADGE_PALDEA.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_TRANQUILITY_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FREEDOM_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_PRIDE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_HARMONY_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_PATIENCE_BADGE.get());

        ALL_BADGES.add(jalralor.init.JalralorModItems.STARFALL_STREET_DARK_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.STARFALL_STREET_FAIRY_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.STARFALL_STREET_FIGHTNING_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.STARFALL_STREET_POISON_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.STARFALL_STREET_FIRE_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_STEEL_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_FLYING_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_ROCK_BADGE_PATHOF_LEGENDS.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_DRAGON_BADGE_PATHOF_LEGENDS.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_GROUND_BADGE.get());

        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_SPIKE_SHELL_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_SEA_RUBY_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_JADE_STAR_BADGE.get());
        ALL_BADGES.add(jalralor.init.JalralorModItems.THE_CORAL_EYE_BADGE.get());
    }

    /**
     * Shared by every stack: the current phase and the wall-clock millisecond that phase's
     * progress is measured from. A start of zero makes the first mirroredStartTime call treat the
     * previous phase as long finished.
     */
    private static AnimState currentState = AnimState.IDLE;
    private static long stateStartTime = 0;

    // Variáveis para rastrear qual case específica abriu o menu
    private static int guiOpenHand = 0; // 0 = main hand, 1 = off hand
    /**
     * Set by onGuiOpened and cleared only when a close finishes. renderByItem only checks that it
     * is non-null; the actual match is made against whatever the tracked hand holds in that frame.
     */
    private static net.minecraft.world.item.Item guiOpenItem = null;

    /**
     * Length of one full open or close swing; progress runs from 0 to 1 over these 750 ms.
     */
    private static final long ANIM_DURATION_MS = 750; 

    /**
     * A hand value of 1 selects the off hand and any other value the main hand, the same choice
     * renderByItem makes. If no local player exists yet, nothing is recorded and the state is left
     * as it was.
     */
    public static void onGuiOpened(int hand) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        net.minecraft.client.player.LocalPlayer player = mc.player;
        if (player == null) return;
        
        ItemStack held = hand == 1 ? player.getOffhandItem() : player.getMainHandItem();
        guiOpenItem = held.getItem();
        guiOpenHand = hand;

        // Reopening while the lid is CLOSING continues OPENING from the current angle. A second
        // open during OPENING or OPENED keeps the running timer.
        if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
            currentState = AnimState.OPENING;
            // The mirrored start makes the opening angle equal the angle the lid had when the
            // close was interrupted. Coming from IDLE, the old phase is long over, so opening
            // starts from zero degrees.
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Main-hand shortcut for onGuiOpened(0).
     */
    public static void onGuiOpened() {
        onGuiOpened(0);
    }

    /**
     * Closing only starts from OPENING or OPENED, and continues from the lid's current angle.
     */
    public static void onGuiClosed() {
        if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
            currentState = AnimState.CLOSING;
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Returns a start time that makes the new phase's progress equal one minus the old phase's
     * progress, so a reversal continues from the same angle. elapsed is capped at 750 ms, so after
     * a finished phase the result is now and the new phase starts from its beginning. Example:
     * closing 300 ms into opening gives start = now − 450, so closing progress is 0.6 and the
     * angle is −115 × 0.4 = −46°, the same angle that opening progress 0.4 gave.
     */
    private static long mirroredStartTime() {
        long now = System.currentTimeMillis();
        long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
        return now - (ANIM_DURATION_MS - elapsed);
    }

    /**
     * Maps elapsed time to a lid angle in degrees, from 0 (shut) to −115 (open), linear in
     * progress clamped at 1. It also completes phases, OPENING to OPENED and CLOSING to IDLE, so
     * those transitions happen only on frames where renderByItem calls it. Example: 375 ms into
     * OPENING gives progress 0.5 and an angle of −57.5°.
     */
    private static float getCurrentLidRotation() {
        long elapsed = System.currentTimeMillis() - stateStartTime;
        float progress = Math.min((float) elapsed / ANIM_DURATION_MS, 1.0f);
        
        switch (currentState) {
            case IDLE: return 0.0f;
            case OPENING:
                if (progress >= 1.0f) {
                    currentState = AnimState.OPENED;
                    return -115.0f;
                }
                return -115.0f * progress;
            case OPENED: return -115.0f;
            case CLOSING:
                if (progress >= 1.0f) {
                    currentState = AnimState.IDLE;
                    guiOpenItem = null; // Esquece a case que estava aberta
                    return 0.0f;
                }
                return -115.0f * (1.0f - progress);
        }
        return 0.0f;
    }

    /**
     * Private; callers go through getInstance. Passes the running client's block entity dispatcher
     * and entity model set to the base renderer.
     */
    private BadgeCaseRoyalItemRenderer() {
        super(
            net.minecraft.client.Minecraft.getInstance().getBlockEntityRenderDispatcher(),
            net.minecraft.client.Minecraft.getInstance().getEntityModels()
        );
    }

    /**
     * Bakes the case layer from the entity model set on the first call and reuses that model for
     * every later render.
     */
    private BadgeCaseRoyalModel getCaseModel() {
        if (caseModel == null) {
            net.minecraft.client.model.geom.EntityModelSet models = net.minecraft.client.Minecraft.getInstance().getEntityModels();
            caseModel = new BadgeCaseRoyalModel(models.bakeLayer(BadgeCaseRoyalModel.LAYER_LOCATION));
        }
        return caseModel;
    }

    /**
     * Builds the list of stacks to draw, at most eight. It tries three sources and returns from
     * the first that applies: the stack's item handler capability, then a CaseInventory list in
     * its custom data, then a FILLED_SLOTS count turned into placeholder badges.
     */
    private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
        List<ItemStack> contents = new ArrayList<>();
        
        net.neoforged.neoforge.items.IItemHandler handler = caseStack.getCapability(net.neoforged.neoforge.capabilities.Capabilities.ItemHandler.ITEM);
        if (handler != null) {
            // Copies at most the first eight handler slots, in order; a handler with fewer slots
            // yields a shorter list.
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
                // Pre-sized to eight empty entries so saved entries can be placed by their Slot
                // index; any slot not saved stays empty.
                for (int i = 0; i < 8; i++) {
                    contents.add(ItemStack.EMPTY);
                }
                for (int i = 0; i < itemsList.size(); i++) {
                    net.minecraft.nbt.CompoundTag itemTag = itemsList.getCompound(i);
                    int slot = itemTag.getInt("Slot");
                    // Entries whose Slot lies outside 0 to 7 are skipped. A later entry with the
                    // same Slot replaces an earlier one, and a tag that fails to parse becomes an
                    // empty stack.
                    if (slot >= 0 && slot < 8) {
                        ItemStack parsed = ItemStack.parse(net.minecraft.client.Minecraft.getInstance().level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                        contents.set(slot, parsed);
                    }
                }
                return contents;
            }
        }

        Integer filledSlots = caseStack.get(jalralor.init.JalralorModDataComponents.FILLED_SLOTS.get());
        // A missing count is treated as zero, which returns an empty list, and the loop caps
        // larger counts at eight. Example: a count of 3 yields the first three ALL_BADGES entries.
        int count = filledSlots != null ? filledSlots : 0;
        for (int i = 0; i < count && i < 8; i++) {
            contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
        }
        return contents;
    }

    /**
     * Draws one frame of the case for the given display context. The lid angle comes from the
     * shared animation only for the stack in the menu-opening hand; every other stack is drawn
     * with the lid shut.
     */
    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext,
                            PoseStack poseStack, MultiBufferSource buffer,
                            int packedLight, int packedOverlay) {

        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        net.minecraft.client.player.LocalPlayer player = mc.player;

        List<ItemStack> actualSlots = getActualSlotContents(stack);

        boolean shouldShowAnimation = false;
        
        // The animation applies only in hand and inventory contexts, only in a phase other than
        // IDLE, and only when the rendered stack is the same object as the stack now in the
        // tracked hand. A different stack with equal contents therefore renders shut.
        if (player != null && guiOpenItem != null) {
            boolean isGuiContext = displayContext == ItemDisplayContext.GUI;
            boolean isHandContext = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                                    displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND ||
                                    displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
                                    displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

            // Pega diretamente o item segurado na mão da GUI neste frame.
            ItemStack heldInGuiHand = guiOpenHand == 1 ? player.getOffhandItem() : player.getMainHandItem();

            boolean isGuiOpen = (currentState == AnimState.OPENING || currentState == AnimState.OPENED);
            boolean isClosing = (currentState == AnimState.CLOSING);
            
            if (isGuiOpen || isClosing) {
                if (isHandContext || isGuiContext) {
                    // A única condição real é "A mão equipada tem a stack que estou a renderizar?"
                    shouldShowAnimation = (stack == heldInGuiHand);
                }
            }
        }
        
        // getCurrentLidRotation is called only here, so the shared phase advances only on frames
        // where this condition holds.
        float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0.0f;

        // Per-context display transform: rotation in degrees per axis, translation in model
        // pixels, and scale. NONE and any unlisted context keep these zeroed arrays, meaning no
        // translation, no rotation and a scale of zero on each axis.
        float[] rot = new float[3];
        float[] trans = new float[3];
        float[] scale = new float[3];

        switch (displayContext) {
            case THIRD_PERSON_RIGHT_HAND:
                rot = new float[]{ 0.0f, -90.0f, 180.0f };
                trans = new float[]{ 7.5f, 22f, 8.5f };
                scale = new float[]{ 0.6f, 0.6f, 0.6f };
                break;
            case THIRD_PERSON_LEFT_HAND:
                rot = new float[]{ 0.0f, 90.0f, 180.0f };
                trans = new float[]{ 7.5f, 22f, 8.5f };
                scale = new float[]{ 0.6f, 0.6f, 0.6f };
                break;
            case FIRST_PERSON_RIGHT_HAND:
                rot = new float[]{ -90.0f, -90.0f, -70.0f };
                trans = new float[]{ 11f, 26f, -3.5f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            case FIRST_PERSON_LEFT_HAND:
                rot = new float[]{ -90.0f, 90.0f, 70.0f };
                trans = new float[]{ 0f, 26f, -3.5f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            case GROUND:
                rot = new float[]{ 0.0f, 0.0f, 180.0f };
                trans = new float[]{ 8f, 17f, 6f };
                scale = new float[]{ 0.5f, 0.5f, 0.5f };
                break;
            case GUI:
                rot = new float[]{ -90.0f, 25.0f, 45.0f };
                trans = new float[]{ 15.45f, 15f, 5f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            case FIXED:
                rot = new float[]{ -90.0f, -180.0f, 0.0f };
                trans = new float[]{ 8f, 8f, -15f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            case HEAD:
                rot = new float[]{ 0.0f, 0.0f, 0.0f };
                trans = new float[]{ 7.75f, 3.25f, 0.0f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            case NONE:
            default:
                break;
        }

        poseStack.pushPose();
        
        // Translations are in pixels and are divided by 16 to get block units; for example, GUI x
        // 15.45 becomes about 0.966.
        poseStack.translate(trans[0] / 16.0f, trans[1] / 16.0f, trans[2] / 16.0f);
        // Rotations are multiplied onto the pose Z first, then Y, then X, so vertices are turned
        // about X first; zero angles are skipped.
        if (rot[2] != 0) poseStack.mulPose(com.mojang.math.Axis.ZP.rotationDegrees(rot[2]));
        if (rot[1] != 0) poseStack.mulPose(com.mojang.math.Axis.YP.rotationDegrees(rot[1]));
        if (rot[0] != 0) poseStack.mulPose(com.mojang.math.Axis.XP.rotationDegrees(rot[0]));
        poseStack.scale(scale[0], scale[1], scale[2]);

        BadgeCaseRoyalModel model = getCaseModel();
        // One consumer for the case texture is shared by the base and the lid, with the glint
        // layered on when the stack reports foil.
        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(
            buffer,
            model.renderType(BadgeCaseRoyalModel.TEXTURE),
            false,
            stack.hasFoil()
        );

        // Render baseBox temporarily hiding its children (like up)
        net.minecraft.client.model.geom.ModelPart upPart = model.getUp();
        // Saves and restores the lid's visibility so that hiding it for the base draw does not
        // carry over to the next render of this shared model.
        boolean upVisible = upPart.visible;
        upPart.visible = false;
        model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);
        upPart.visible = upVisible;

        // Render "up" with dynamic rotation relative to "baseBox"
        poseStack.pushPose();
        // Re-enters the base box's transform so the lid is placed relative to the base. It then
        // rotates the lid about a hinge 0.5, −1 and 3 pixels from that origin: translate to the
        // hinge, rotate about X, translate back. At 0° the lid sits at its modelled position.
        model.getBadgeBox().translateAndRotate(poseStack);
        poseStack.translate(0.03125f, -0.0625f, 0.1875f);
        poseStack.mulPose(com.mojang.math.Axis.XP.rotationDegrees(lidRotation));
        poseStack.translate(-0.03125f, 0.0625f, -0.1875f);
        model.getUp().render(poseStack, builder, packedLight, packedOverlay, -1);
        poseStack.popPose();

        // Each non-empty slot gets its badge drawn in the base box's space at that slot part's
        // pivot. Empty stacks, and indices for which the model has no slot part, are skipped.
        for (int i = 0; i < actualSlots.size() && i < 8; i++) {
            ItemStack slotStack = actualSlots.get(i);
            if (!slotStack.isEmpty()) {
                net.minecraft.client.model.geom.ModelPart slotPart = model.getSlot(i);
                if (slotPart != null) {
                    poseStack.pushPose();
                    model.getBadgeBox().translateAndRotate(poseStack);
                    slotPart.translateAndRotate(poseStack);
                    // Turns the item 90° about X and scales it by 1/16, so a one-block item spans
                    // one model pixel on the slot.
                    poseStack.mulPose(com.mojang.math.Axis.XP.rotationDegrees(90f));
                    float badgeScale = 0.0625f;
                    poseStack.scale(badgeScale, badgeScale, badgeScale);
                    poseStack.translate(0.0f, 0.0f, 0.0f);
                    
                    net.minecraft.client.resources.model.BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack, mc.level, mc.player, 0);
                    // Drawn in the NONE context with the item's own baked model for the current
                    // level and player, using the case's light and overlay values.
                    mc.getItemRenderer().render(slotStack, net.minecraft.world.item.ItemDisplayContext.NONE, false, poseStack, buffer, packedLight, packedOverlay, badgeModel);
                    poseStack.popPose();
                }
            }
        }
        // Pops the pose pushed before the display transform, leaving the caller's pose stack as it
        // was.
        poseStack.popPose();
    }

}
