/*
 * Draws the badge case item as a custom model made of a box, a lid that swings on a hinge, and up
 * to eight items placed in the model's slot parts. A screen calls onGuiOpened and onGuiClosed to
 * set a shared, static animation state, and renderByItem reads that state each frame through
 * getCurrentLidRotation, which also moves the state on when a swing completes. Slot contents come
 * from an item handler capability if there is one, otherwise from a "CaseInventory" list in custom
 * data, otherwise from placeholder badges sized by a filled-slot count. Fixed per-context
 * transforms place the model in hands, on the ground, in the GUI, in frames and on the head.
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
 * One renderer instance is shared, created on the first getInstance call; the animation fields
 * below are static, so all case stacks share a single lid animation.
 */
public class BadgeCaseCollectorItemRenderer extends BlockEntityWithoutLevelRenderer {

    private static BadgeCaseCollectorItemRenderer INSTANCE;
    /**
     * Baked on first use by getCaseModel rather than in the constructor.
     */
    private BadgeCaseCollectorModel caseModel;

    // ==========================================
    // LISTA ESTATICA CON TUTTE LE MEDAGLIE
    // ==========================================
    private static final List<Item> ALL_BADGES = new ArrayList<>();
    static {
        // Order matters: the placeholder fallback in getActualSlotContents takes entries from
        // index 0 upward, so a filled-slot count of 3 shows the first three badges listed here.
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

    // ==========================================
    //  SISTEMA DI CONTROLLO STATI ESPLICITI
    // ==========================================
    public enum AnimState { IDLE, OPENING, OPENED, CLOSING }

    /**
     * Moves IDLE to OPENING to OPENED to CLOSING and back to IDLE; the OPENING to OPENED and
     * CLOSING to IDLE steps happen only inside getCurrentLidRotation.
     */
    private static AnimState currentState = AnimState.IDLE;
    /**
     * Milliseconds from System.currentTimeMillis, often shifted back by mirroredStartTime so a
     * reversed swing starts part way through.
     */
    private static long stateStartTime    = 0;
    /**
     * 1 selects the offhand; any other value selects the main hand, both here and in renderByItem.
     */
    private static int guiOpenHand        = 0;
    /**
     * A non-null value is required before renderByItem will animate anything; it is cleared only
     * once a closing swing finishes.
     */
    private static net.minecraft.world.item.Item guiOpenItem = null;

    /**
     * Length of one full swing in either direction.
     */
    private static final long ANIM_DURATION_MS = 750;

    public static BadgeCaseCollectorItemRenderer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BadgeCaseCollectorItemRenderer();
        }
        return INSTANCE;
    }

    /**
     * Hands the client's block entity dispatcher and entity model set to the superclass; private
     * so instances come only from getInstance.
     */
    private BadgeCaseCollectorItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                Minecraft.getInstance().getEntityModels());
    }

    // --- CONTROLLO MANUALE DALLO SCREEN ---

    public static void onGuiOpened(int hand) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // The item is read at call time, so the screen must be opened while the case is still in
        // that hand.
        ItemStack held = (hand == 1) ? player.getOffhandItem() : player.getMainHandItem();
        guiOpenItem = held.getItem();
        guiOpenHand = hand;

        // Reopening during CLOSING continues OPENING from the lid's current angle. A second open
        // call during OPENING or OPENED keeps the running timer.
        if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
            currentState = AnimState.OPENING;
            // If a close had run 300 of 750 ms, the lid sits at -115 * 0.6 = -69; the mirrored
            // start makes opening resume at progress 0.6, the same angle.
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Defaults to the main hand.
     */
    public static void onGuiOpened() { onGuiOpened(0); }

    public static void onGuiClosed() {
        // A close request while IDLE or already CLOSING is ignored, so repeated calls do not
        // restart the swing.
        if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
            currentState = AnimState.CLOSING;
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Returns a start time that puts the new swing at the complement of the old one's progress:
     * 300 ms into a swing gives elapsed 300, return now - 450, so the next swing begins at 450 /
     * 750 = 0.6. Once the old swing has finished, elapsed is capped at 750 and the result is now,
     * a fresh start; the initial stateStartTime of 0 takes this branch too.
     */
    private static long mirroredStartTime() {
        long now = System.currentTimeMillis();
        long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
        return now - (ANIM_DURATION_MS - elapsed);
    }

    /**
     * Gives the lid angle in degrees about the X axis, from 0 (shut) to -115 (open). Because it is
     * only called when renderByItem chooses to animate, a swing that finishes while no matching
     * stack is drawn stays in OPENING or CLOSING until the next such frame.
     */
    private static float getCurrentLidRotation() {
        long elapsed = System.currentTimeMillis() - stateStartTime;
        // Clamped to 1.0; at 375 ms progress is 0.5, giving -57.5 while opening and -57.5 while
        // closing.
        float progress = Math.min((float) elapsed / ANIM_DURATION_MS, 1.0f);

        switch (currentState) {
            case IDLE:
                return 0.0f;
            case OPENING:
                if (progress >= 1.0f) {
                    currentState = AnimState.OPENED;
                    return -115.0f;
                }
                return -115.0f * progress;
            case OPENED:
                return -115.0f;
            case CLOSING:
                if (progress >= 1.0f) {
                    currentState = AnimState.IDLE;
                    // Clearing the item here makes renderByItem stop animating until the next
                    // onGuiOpened.
                    guiOpenItem = null;
                    return 0.0f;
                }
                return -115.0f * (1.0f - progress);
        }
        // The switch statement does not return on every path as far as the compiler is concerned,
        // so a final return is required.
        return 0.0f;
    }

    private BadgeCaseCollectorModel getCaseModel() {
        if (caseModel == null) {
            EntityModelSet models = Minecraft.getInstance().getEntityModels();
            caseModel = new BadgeCaseCollectorModel(models.bakeLayer(BadgeCaseCollectorModel.LAYER_LOCATION));
        }
        return caseModel;
    }

    // --- LEGGE IL CONTENUTO DELLE 8 SLOT DELLA CUSTODIA ---
    private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
        // Sources are tried in a fixed order, and the first one present decides the result, even
        // if it holds nothing.
        List<ItemStack> contents = new ArrayList<>();

        // 1. Item Handler
        IItemHandler itemHandler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
        if (itemHandler != null) {
            // At most eight slots are read, each copied; a handler with fewer slots yields a
            // shorter list, which the render loop accepts.
            for(int i = 0; i < itemHandler.getSlots() && i < 8; i++) {
                contents.add(itemHandler.getStackInSlot(i).copy());
            }
            return contents;
        }

        // 2. Custom Data (NBT / Codec)
        CustomData customData = caseStack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            // A tag without this key falls through to the placeholder path.
            if (tag.contains("CaseInventory")) {
                // Entries that are not compounds are skipped.
                ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);

                // Pre-filled with eight empty stacks so set(slot, ...) works for any index and
                // unlisted slots stay empty.
                for (int i = 0; i < 8; i++) {
                    contents.add(ItemStack.EMPTY);
                }

                for (int i = 0; i < itemsList.size(); i++) {
                    CompoundTag itemTag = itemsList.getCompound(i);
                    // A missing Slot key reads as 0, and when two entries share a slot the later
                    // entry overwrites the earlier one.
                    int slot = itemTag.getInt("Slot");
                    if (slot >= 0 && slot < 8) {
                        // Parsing usando il Level corrente
                        ItemStack parsed = ItemStack.parse(Minecraft.getInstance().level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                        contents.set(slot, parsed);
                    }
                }
                return contents;
            }
        }

        // 3. Fallback: medaglie segnaposto in base al numero di slot pieni
        Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
        // No count component means zero placeholders and an empty list.
        int count = filledSlots != null ? filledSlots : 0;
        for(int i = 0; i < count && i < 8; i++) {
            // The modulo keeps the index inside the list; with the cap of eight it only matters if
            // the list held fewer than eight items.
            contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
        }

        return contents;
    }

    /**
     * Works out the lid angle, applies a transform for the display context, draws the box and the
     * separately rotated lid, then draws each non-empty slot stack at its slot part, all inside
     * one pushed pose.
     */
    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                             MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        List<ItemStack> actualSlots = getActualSlotContents(stack);
        boolean shouldShowAnimation = false;

        // With no player or no item recorded by onGuiOpened, the lid is drawn shut.
        if (player != null && guiOpenItem != null) {
            boolean isGuiContext  = displayContext == ItemDisplayContext.GUI;
            boolean isHandContext = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                    || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                    || displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                    || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

            // The hand recorded at open time is read again now, so switching items in that hand
            // stops the animation for the old stack.
            ItemStack heldInGuiHand = (guiOpenHand == 1) ? player.getOffhandItem() : player.getMainHandItem();
            boolean isGuiOpen = currentState == AnimState.OPENING || currentState == AnimState.OPENED;
            boolean isClosing = currentState == AnimState.CLOSING;

            if (isGuiOpen || isClosing) {
                if (isHandContext || isGuiContext) {
                    // Reference equality: only the very stack object held in that hand animates,
                    // so other cases in the inventory, copies, and ground or frame renders stay
                    // shut.
                    shouldShowAnimation = (stack == heldInGuiHand);
                }
            }
        }

        // getCurrentLidRotation is skipped when not animating, which also keeps its state changes
        // from running for other stacks.
        float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0.0f;

        // Contexts not matched below keep a zero scale, which collapses the geometry so nothing
        // visible is drawn.
        float[] rot   = {0.0f, 0.0f, 0.0f};
        float[] trans = {0.0f, 0.0f, 0.0f};
        float[] scale = {0.0f, 0.0f, 0.0f};

        switch (displayContext) {
            case THIRD_PERSON_RIGHT_HAND -> { rot = new float[]{ 0.0f,  -90.0f, 180.0f}; trans = new float[]{ 7.5f, 22.0f,  8.5f}; scale = new float[]{0.6f,  0.6f,  0.6f}; }
            case THIRD_PERSON_LEFT_HAND  -> { rot = new float[]{ 0.0f,   90.0f, 180.0f}; trans = new float[]{ 7.5f, 22.0f,  8.5f}; scale = new float[]{0.6f,  0.6f,  0.6f}; }
            case FIRST_PERSON_RIGHT_HAND -> { rot = new float[]{-90.0f, -90.0f, -70.0f}; trans = new float[]{11.0f, 26.0f, -3.5f}; scale = new float[]{1.0f,  1.0f,  1.0f}; }
            case FIRST_PERSON_LEFT_HAND  -> { rot = new float[]{-90.0f,  90.0f,  70.0f}; trans = new float[]{ 0.0f, 26.0f, -3.5f}; scale = new float[]{1.0f,  1.0f,  1.0f}; }
            case GROUND -> { rot = new float[]{0.0f, 0.0f, 180.0f}; trans = new float[]{ 8.0f, 17.0f,   6.0f}; scale = new float[]{0.5f, 0.5f, 0.5f}; }
            case GUI    -> { rot = new float[]{-90.0f, 25.0f,  45.0f}; trans = new float[]{15.45f, 15.0f,  5.0f}; scale = new float[]{1.0f, 1.0f, 1.0f}; }
            case FIXED  -> { rot = new float[]{-90.0f, -180.0f, 0.0f}; trans = new float[]{ 8.0f,  8.0f, -15.0f}; scale = new float[]{1.0f, 1.0f, 1.0f}; }
            case HEAD   -> { rot = new float[]{0.0f, 0.0f, 0.0f}; trans = new float[]{ 7.75f, 3.25f, 0.0f}; scale = new float[]{1.0f, 1.0f, 1.0f}; }
            default -> {}
        }

        poseStack.pushPose();
        // Offsets are written in pixels and divided by 16 to get block units; 8.0 becomes 0.5.
        poseStack.translate(trans[0] / 16.0f, trans[1] / 16.0f, trans[2] / 16.0f);
        // Rotations are applied Z, then Y, then X, and zero angles are skipped.
        if (rot[2] != 0.0f) poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
        if (rot[1] != 0.0f) poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
        if (rot[0] != 0.0f) poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));
        poseStack.scale(scale[0], scale[1], scale[2]);

        BadgeCaseCollectorModel model = getCaseModel();

        // The foil flag from the stack adds the enchantment glint to the same buffer used for
        // every case part.
        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(
                buffer, model.renderType(BadgeCaseCollectorModel.TEXTURE), false, stack.hasFoil());

        ModelPart upPart = model.getUp();
        boolean upVisible = upPart.visible;
        // The lid is hidden so rendering the box leaves it out; it is drawn on its own below with
        // its rotation, and the previous visibility is put back so the model's state is unchanged
        // afterwards.
        upPart.visible = false;
        model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
        upPart.visible = upVisible;

        poseStack.pushPose();
        // Brings the pose into the box's frame, then rotates about a hinge at 0.5, -1 and 3 pixels
        // (0.03125, 0.0625 and 0.1875 blocks) by moving there, rotating and moving back.
        model.getBadgeBox().translateAndRotate(poseStack);
        poseStack.translate(0.03125f, -0.0625f, 0.1875f);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
        poseStack.translate(-0.03125f, 0.0625f, -0.1875f);
        model.getUp().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
        poseStack.popPose();

        // Renderizza le medaglie nelle slot del modello
        for (int i = 0; i < actualSlots.size() && i < 8; i++) {
            ItemStack slotStack = actualSlots.get(i);
            if (!slotStack.isEmpty()) {
                ModelPart slotPart = model.getSlot(i);
                if (slotPart != null) {
                    poseStack.pushPose();
                    // Applies the box transform first and then the slot's, so each item follows
                    // the box into the display-context placement.
                    model.getBadgeBox().translateAndRotate(poseStack);
                    slotPart.translateAndRotate(poseStack);
                    // Tilts the item by 90 degrees about X so it lies in the slot instead of
                    // standing upright.
                    poseStack.mulPose(Axis.XP.rotationDegrees(90.0f));
                    // One sixteenth of full size, so an item one block wide spans one model pixel.
                    float badgeScale = 0.0625f;
                    poseStack.scale(badgeScale, badgeScale, badgeScale);
                    poseStack.translate(0.0f, 0.0f, 0.0f);

                    // The model is resolved for this stack with the client level and player, using
                    // seed 0.
                    BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack, mc.level, mc.player, 0);

                    // The NONE display context draws the badge without any item display transform,
                    // so only the slot placement above applies.
                    mc.getItemRenderer().render(slotStack,
                            ItemDisplayContext.NONE,
                            false, poseStack, buffer, packedLight, packedOverlay, badgeModel);

                    poseStack.popPose();
                }
            }
        }

        // Pops the pose pushed before the context transform, leaving the caller's stack as it was.
        poseStack.popPose();
    }
}
