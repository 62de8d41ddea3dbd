/*
 * Draws a badge case item whose lid swings open and shut while its menu is shown, with the badges
 * it holds laid into up to eight slots. The animation lives in static fields: onGuiOpened and
 * onGuiClosed set the state and start time, and getCurrentLidRotation, called only while
 * rendering, turns elapsed time into a lid angle and moves OPENING to OPENED and CLOSING to IDLE
 * once the time is up. renderByItem first reads slot contents, with a capability, then custom
 * data, then a filled-slot count as fallbacks. It then applies a per-context transform and draws
 * the box, then the hinged lid, then each badge on its slot part.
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

import jalralor.client.renderer.cases.model.BadgeCaseCharcoalModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

public class BadgeCaseCharcoalItemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Shared single instance, made on first getInstance call; the private constructor keeps other
     * code from creating more.
     */
    private static BadgeCaseCharcoalItemRenderer INSTANCE;
    /**
     * Built from the baked layer on first render and reused for every later call.
     */
    private BadgeCaseCharcoalModel caseModel;

    public enum AnimState { IDLE, OPENING, OPENED, CLOSING }
    /**
     * Animation state is static, so one lid animation is shared by every case stack drawn through
     * this renderer.
     */
    private static AnimState currentState = AnimState.IDLE;
    private static long stateStartTime = 0;
    /**
     * Hand the menu was opened from: 1 means offhand, any other value means main hand, matching
     * the choice in onGuiOpened and renderByItem.
     */
    private static int guiOpenHand = 0;
    /**
     * Only tested for null in renderByItem; set on open and cleared when a close animation
     * finishes.
     */
    private static Item guiOpenItem = null;

    private static final long ANIM_DURATION_MS = 750;

    /**
     * Filled once by the static block at the bottom; its order decides which badges the
     * filled-slot fallback shows.
     */
    private static final List<Item> ALL_BADGES = new ArrayList<>();

    public static BadgeCaseCharcoalItemRenderer getInstance() {
        if (INSTANCE == null) INSTANCE = new BadgeCaseCharcoalItemRenderer();
        return INSTANCE;
    }

    private BadgeCaseCharcoalItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
    }

    /**
     * Does nothing when there is no client player, so no state changes before a world is joined.
     */
    public static void onGuiOpened(int hand) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;
        ItemStack held = hand == 1 ? player.getOffhandItem() : player.getMainHandItem();
        guiOpenItem = held.getItem();
        guiOpenHand = hand;
        // Reopening during CLOSING continues OPENING from the lid's current angle. A call during
        // OPENING or OPENED changes only the stored hand and item.
        if (currentState == AnimState.CLOSING) {
            currentState = AnimState.OPENING;
            stateStartTime = mirroredStartTime();
        } else if (currentState == AnimState.IDLE) {
            currentState = AnimState.OPENING;
            stateStartTime = System.currentTimeMillis();
        }
    }
    /**
     * Same as opening from the main hand.
     */
    public static void onGuiOpened() { onGuiOpened(0); }
    public static void onGuiClosed() {
        // Closing from OPENING continues from the lid's current angle instead of from fully open.
        if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
            currentState = AnimState.CLOSING;
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Start time that makes the new animation begin at the angle the old one reached. With 750 ms
     * per swing, closing 300 ms into an opening gives elapsed 300 and a start 450 ms in the past,
     * so closing progress is 0.6 and the angle is -115 × 0.4 = -46 degrees, the same as before.
     * Elapsed is clamped to 750, so an old state gives a start of now, i.e. the new swing starts
     * from its beginning.
     */
    private static long mirroredStartTime() {
        long now = System.currentTimeMillis();
        long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
        return now - (ANIM_DURATION_MS - elapsed);
    }

    /**
     * Returns degrees about X, from 0 (shut) to -115 (open). Progress is elapsed time over 750 ms,
     * capped at 1; at 375 ms into OPENING it is 0.5, giving -57.5. State changes to OPENED or IDLE
     * happen here, so they wait until an animated stack is drawn.
     */
    private static float getCurrentLidRotation() {
        long elapsed = System.currentTimeMillis() - stateStartTime;
        float progress = Math.min((float) elapsed / ANIM_DURATION_MS, 1.0f);
        switch (currentState) {
            case IDLE -> { return 0f; }
            case OPENING -> { if (progress >= 1.0f) { currentState = AnimState.OPENED; return -115f; } return -115f * progress; }
            case OPENED -> { return -115f; }
            case CLOSING -> { if (progress >= 1.0f) { currentState = AnimState.IDLE; guiOpenItem = null; return 0f; } return -115f * (1.0f - progress); }
        }
        // Reached only if the switch returns nothing, which no current state allows.
        return 0f;
    }

    private BadgeCaseCharcoalModel getCaseModel() {
        if (caseModel == null) {
            EntityModelSet models = Minecraft.getInstance().getEntityModels();
            caseModel = new BadgeCaseCharcoalModel(models.bakeLayer(BadgeCaseCharcoalModel.LAYER_LOCATION));
        }
        return caseModel;
    }

    /**
     * Returns at most eight stacks, index matching the model slot; the list may be shorter than
     * eight, and callers bound their loops by its size.
     */
    private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
        List<ItemStack> contents = new ArrayList<>();

        // PRIORIDADE 1: A Magica das Capabilities!
        IItemHandler handler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
        if (handler != null) {
            for (int i = 0; i < handler.getSlots() && i < 8; i++) {
                // Copies so the render pass never holds the handler's own stacks.
                contents.add(handler.getStackInSlot(i).copy());
            }
            return contents;
        }

        // PRIORIDADE 2: NBT
        CustomData customData = caseStack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            if (tag.contains("CaseInventory")) {
                ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);
                // Pre-fills all eight slots with EMPTY so that entries can be set by their Slot
                // number in any order.
                for (int i = 0; i < 8; i++) contents.add(ItemStack.EMPTY);
                for (int i = 0; i < itemsList.size(); i++) {
                    CompoundTag itemTag = itemsList.getCompound(i);
                    int slot = itemTag.getInt("Slot");
                    // Entries whose Slot is outside 0 to 7 are skipped; a later entry with the
                    // same Slot replaces an earlier one.
                    if (slot >= 0 && slot < 8) {
                        // A tag that does not parse leaves the slot empty rather than failing the
                        // render.
                        ItemStack parsed = ItemStack.parse(Minecraft.getInstance().level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                        contents.set(slot, parsed);
                    }
                }
                return contents;
            }
        }

        // PRIORIDADE 3: As gambiarras
        Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
        // Missing component counts as zero, giving an empty list and an empty case.
        int count = filledSlots != null ? filledSlots : 0;
        for (int i = 0; i < count && i < 8; i++) {
            // Shows badges in list order: a count of 3 gives the first three entries. The modulo
            // only wraps if the list were shorter than the index.
            contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
        }
        return contents;
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        List<ItemStack> actualSlots = getActualSlotContents(stack);

        // The lid animates only for the exact stack object held in the recorded hand, in a hand or
        // GUI context, while a swing or open pose is in effect; every other render shows it shut.
        boolean shouldShowAnimation = false;
        if (player != null && guiOpenItem != null) {
            boolean isGuiContext = displayContext == ItemDisplayContext.GUI;
            boolean isHandContext = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
            ItemStack heldInGuiHand = guiOpenHand == 1 ? player.getOffhandItem() : player.getMainHandItem();
            boolean isGuiOpen = (currentState == AnimState.OPENING || currentState == AnimState.OPENED);
            boolean isClosing = (currentState == AnimState.CLOSING);

            if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
                // Reference comparison, not an item comparison, so another case of the same kind
                // elsewhere keeps its lid shut.
                shouldShowAnimation = (stack == heldInGuiHand);
            }
        }

        // When not animated, getCurrentLidRotation is not called, so pending state changes wait
        // for the next animated render.
        float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0;

        // Per-context rotation in degrees, translation in pixels and scale; contexts without a
        // case keep these zero-filled arrays.
        float[] rot = new float[3], trans = new float[3], scale = new float[3];
        switch (displayContext) {
            case THIRD_PERSON_RIGHT_HAND -> { rot = new float[]{0f, -90f, 180f}; trans = new float[]{7.5f, 22f, 8.5f}; scale = new float[]{0.60f, 0.60f, 0.60f}; }
            case THIRD_PERSON_LEFT_HAND -> { rot = new float[]{0f, 90f, 180f}; trans = new float[]{7.5f, 22f, 8.5f}; scale = new float[]{0.60f, 0.60f, 0.60f}; }
            case FIRST_PERSON_RIGHT_HAND -> { rot = new float[]{-90f, -90f, -70f}; trans = new float[]{11f, 26f, -3.5f}; scale = new float[]{1.00f, 1.00f, 1.00f}; }
            case FIRST_PERSON_LEFT_HAND -> { rot = new float[]{-90f, 90f, 70f}; trans = new float[]{0f, 26f, -3.5f}; scale = new float[]{1.00f, 1.00f, 1.00f}; }
            case GROUND -> { rot = new float[]{0f, 0f, 180f}; trans = new float[]{8f, 17f, 6f}; scale = new float[]{0.50f, 0.50f, 0.50f}; }
            case GUI -> { rot = new float[]{-90f, 25f, 45f}; trans = new float[]{15.45f, 15f, 5f}; scale = new float[]{1.00f, 1.00f, 1.00f}; }
            case FIXED -> { rot = new float[]{-90f, -180f, 0f}; trans = new float[]{8f, 8f, -15f}; scale = new float[]{1.00f, 1.00f, 1.00f}; }
            case HEAD -> { rot = new float[]{0.0f, 0.0f, 0.0f}; trans = new float[]{7.75f, 3.25f, 0.0f}; scale = new float[]{1.00f, 1.00f, 1.00f}; }
        }

        poseStack.pushPose();
        // Pixels are divided by 16 to give block units, e.g. 8 becomes 0.5.
        poseStack.translate(trans[0] / 16f, trans[1] / 16f, trans[2] / 16f);
        // Rotations go Z, then Y, then X, and zero angles are skipped; reordering them changes the
        // final pose.
        if (rot[2] != 0) poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
        if (rot[1] != 0) poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
        if (rot[0] != 0) poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));
        poseStack.scale(scale[0], scale[1], scale[2]);

        BadgeCaseCharcoalModel model = getCaseModel();
        // One consumer is shared by the box and lid, adding the foil layer when the stack has it.
        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(BadgeCaseCharcoalModel.TEXTURE), false, stack.hasFoil());

        ModelPart upPart = model.getUp();
        boolean upVisible = upPart.visible;
        // The lid's visible flag is cleared for the box pass and restored right after, so the lid
        // is drawn only by the rotated pass below and the shared model keeps its flag for later
        // renders.
        upPart.visible = false;
        model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
        upPart.visible = upVisible;

        poseStack.pushPose();
        // The lid is placed in the box's frame before rotating so it follows the box's own offset
        // and turn.
        model.getBadgeBox().translateAndRotate(poseStack);
        // Moving to the hinge, rotating, and moving back turns the lid about a line half a pixel
        // across, one pixel up and three pixels forward, rather than about its own origin.
        poseStack.translate(0.03125f, -0.0625f, 0.1875f);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
        poseStack.translate(-0.03125f, 0.0625f, -0.1875f);
        model.getUp().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
        poseStack.popPose();

        // Slots are drawn only for non-empty stacks that have a matching part in the model.
        for (int i = 0; i < actualSlots.size() && i < 8; i++) {
            ItemStack slotStack = actualSlots.get(i);
            if (!slotStack.isEmpty()) {
                ModelPart slotPart = model.getSlot(i);
                if (slotPart != null) {
                    poseStack.pushPose();
                    // Each badge goes through the box transform and then its slot's transform, so
                    // it sits on that slot.
                    model.getBadgeBox().translateAndRotate(poseStack);
                    slotPart.translateAndRotate(poseStack);
                    // A 90-degree turn about X lays the flat item model into the slot, and the
                    // 1/16 scale shrinks a full item to one pixel.
                    poseStack.mulPose(Axis.XP.rotationDegrees(90));
                    float badgeScale = 0.0625f;
                    poseStack.scale(badgeScale, badgeScale, badgeScale);
                    poseStack.translate(0f, 0f, 0f);
                    // Seed 0 keeps the chosen model fixed from frame to frame.
                    BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack, mc.level, mc.player, 0);
                    mc.getItemRenderer().render(slotStack, ItemDisplayContext.NONE, false, poseStack, buffer, packedLight, packedOverlay, badgeModel);
                    poseStack.popPose();
                }
            }
        }
        // Matches the first push, leaving the caller's pose stack as it was.
        poseStack.popPose();
    }

    static {
        // Registry entries are read when this class first loads, so they must already be
        // registered by then.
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
}
