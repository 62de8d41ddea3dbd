/*
 * Draws a badge case item as a 3D model with a lid that swings open and shut, and shows up to
 * eight stored badges lying in its slots. Animation state is static and shared: onGuiOpened and
 * onGuiClosed set the phase and its start time, and getCurrentLidRotation reads that state during
 * rendering and moves it on once a phase has run its full time. For each frame, renderByItem
 * gathers the slot contents and decides whether this exact stack should animate. It then applies a
 * transform for the display context and draws the box, then the rotated lid, then each badge. Slot
 * contents come from the item handler capability first, then saved custom data, and otherwise
 * placeholder badges.
 */
package jalralor.client.renderer.cases.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import jalralor.client.renderer.cases.model.BadgeCaseCollectorModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

/**
 * Extends BlockEntityWithoutLevelRenderer so an item can be drawn through renderByItem; a single
 * shared instance is used and it holds only the lazily baked model, while all animation state is
 * static.
 */
public class BadgeCaseCollectorAzureItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Built on the first getInstance call, so the client's block entity render dispatcher and
     * entity model set must exist by then.
     */
    private static BadgeCaseCollectorAzureItemRenderer INSTANCE;
    /**
     * Baked on first use by getCaseModel rather than in the constructor.
     */
    private BadgeCaseCollectorModel caseModel;

    /**
     * Ordered badge list used only by the placeholder path of getActualSlotContents, where slot i
     * shows entry i; each item is resolved with get() once, when the class loads.
     */
    private static final List<Item> ALL_BADGES = new java.util.ArrayList<>();
    static {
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
     * Creates the instance lazily and then returns that same object on every call.
     */
    public static BadgeCaseCollectorAzureItemRenderer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BadgeCaseCollectorAzureItemRenderer();
        }
        return INSTANCE;
    }

    /**
     * Hands the client's own dispatcher and entity models to the parent renderer.
     */
    private BadgeCaseCollectorAzureItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
              Minecraft.getInstance().getEntityModels());
    }

    // State-based animation tracked entirely on the client side
    public enum AnimState { IDLE, OPENING, OPENED, CLOSING }

    /**
     * Static, so every rendered case shares one animation; only the stack picked out in
     * renderByItem ever uses it.
     */
    private static AnimState currentState = AnimState.IDLE;
    /**
     * Wall-clock milliseconds at which the current phase began; mirroredStartTime may shift it
     * into the past so a reversed animation resumes mid-way.
     */
    private static long stateStartTime = 0;
    private static int guiOpenHand = 0; // 0 = main hand, 1 = off hand
    private static net.minecraft.world.item.Item guiOpenItem = null; // The item that triggered the GUI
    private static final long ANIM_DURATION_MS = 750; // 750ms animation duration

    /**
     * Starts the lid opening animation for the case held in the main hand.
     */
    public static void onGuiOpened() {
        // Main-hand shortcut for the overload below.
        onGuiOpened(0);
    }

    /**
     * Any hand value other than 1 is treated as the main hand; with no player nothing changes.
     * When the lid is already OPENING or OPENED, the timer is left alone and only the tracked hand
     * and item are updated.
     */
    public static void onGuiOpened(int hand) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }
        // Store which hand AND which item we're tracking
        ItemStack held = (hand == 1) ? mc.player.getOffhandItem() : mc.player.getMainHandItem();
        // renderByItem only tests this for null as an on switch; the actual match is by stack
        // identity in the tracked hand.
        guiOpenItem = held.getItem();
        guiOpenHand = hand;

        // Start opening unless the lid is already open or opening
        if (currentState == AnimState.CLOSING) {
            // Reversing a close part-way uses the mirrored start so the lid carries on from its
            // current angle instead of snapping shut.
            currentState = AnimState.OPENING;
            stateStartTime = mirroredStartTime();
        } else if (currentState == AnimState.IDLE) {
            currentState = AnimState.OPENING;
            // From rest the opening starts fresh at angle 0.
            stateStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Starts the lid closing animation if the lid is open or opening.
     */
    public static void onGuiClosed() {
        // Only an open or opening lid closes; calls while IDLE or already CLOSING are ignored.
        if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
            currentState = AnimState.CLOSING;
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Back-dates the new phase so its progress equals the remaining share of the old one. Example:
     * 300 ms into a close, the lid sits at -115 × (1 − 0.4) = -69; the result is now − 450, so
     * opening progress is 0.6 and the angle is again -69. Elapsed time is clamped to 750, so
     * leaving a finished OPENED phase gives start = now, and closing begins at -115.
     */
    private static long mirroredStartTime() {
        long now = System.currentTimeMillis();
        long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
        return now - (ANIM_DURATION_MS - elapsed);
    }

    /**
     * Called while rendering to get the current lid rotation.
     * Also advances the state once an opening or closing animation has finished.
     */
    private static float getCurrentLidRotation() {
        long elapsedTime = System.currentTimeMillis() - stateStartTime;
        // Clamped to 1 so a phase that ran past its length gives its end angle, not overshoot.
        float progress = Math.min((float)elapsedTime / ANIM_DURATION_MS, 1.0f);

        // Phase changes happen only here, that is only while a case is rendered with animation on.
        // A phase that is not drawn stays pending, then finishes at once on the next animated
        // frame because progress is already 1.
        switch (currentState) {
            case IDLE:
                return 0.0f;

            case OPENING:
                // Interpolate from 0 to -115
                if (progress >= 1.0f) {
                    currentState = AnimState.OPENED;
                    return -115.0f;
                }
                // Example: 375 ms in, progress is 0.5 and the lid is at -57.5 degrees.
                return -115.0f * progress;

            case OPENED:
                return -115.0f;

            case CLOSING:
                // Interpolate from -115 to 0
                if (progress >= 1.0f) {
                    currentState = AnimState.IDLE;
                    // With the item cleared, renderByItem skips animation entirely until
                    // onGuiOpened runs again.
                    guiOpenItem = null; // Reset tracked item
                    return 0.0f;
                }
                // Example: 150 ms into closing, progress 0.2 gives -115 × 0.8 = -92 degrees.
                return -115.0f * (1.0f - progress);
        }
        // Reached by no enum constant, since each case above returns.
        return 0.0f;
    }

    /**
     * Baking waits for the first render so that the entity model set has loaded its layers.
     */
    private BadgeCaseCollectorModel getCaseModel() {
        if (this.caseModel == null) {
            EntityModelSet entityModels = Minecraft.getInstance().getEntityModels();
            this.caseModel = new BadgeCaseCollectorModel(entityModels.bakeLayer(BadgeCaseCollectorModel.LAYER_LOCATION));
        }
        return this.caseModel;
    }

    /**
     * Returns the badges to draw, by index. The capability path gives min(slots, 8) copied stacks;
     * the custom-data path gives exactly 8 entries with EMPTY gaps; the fallback gives min(filled
     * count, 8) placeholders, or an empty list for a count of zero or less.
     */
    private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
        List<ItemStack> contents = new ArrayList<>();

        IItemHandler handler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
        if (handler != null) {
            // Slots past the eighth are ignored because the model has eight badge positions.
            for (int i = 0; i < handler.getSlots() && i < 8; i++) {
                contents.add(handler.getStackInSlot(i).copy());
            }
            return contents;
        }

        // Used only when the stack exposes no item handler.
        net.minecraft.world.item.component.CustomData customData = caseStack.get(net.minecraft.core.component.DataComponents.CUSTOM_DATA);
        if (customData != null) {
            net.minecraft.nbt.CompoundTag tag = customData.copyTag();
            // Without a "CaseInventory" list, control drops to the placeholder fallback.
            if (tag.contains("CaseInventory")) {
                net.minecraft.nbt.ListTag itemsList = tag.getList("CaseInventory", net.minecraft.nbt.Tag.TAG_COMPOUND);
                // Pre-fill with empty stacks
                for (int i = 0; i < 8; i++) {
                    // Pre-filling lets the set call below place items by slot index; unfilled
                    // slots stay EMPTY.
                    contents.add(ItemStack.EMPTY);
                }
                // Then place items at their saved slot positions
                for (int i = 0; i < itemsList.size(); i++) {
                    net.minecraft.nbt.CompoundTag itemTag = itemsList.getCompound(i);
                    // A missing "Slot" key reads as 0, and a later entry with the same slot
                    // overwrites an earlier one.
                    int slot = itemTag.getInt("Slot");
                    if (slot >= 0 && slot < 8) {
                        // Needs a loaded client level for registry access; an entry that fails to
                        // parse becomes EMPTY.
                        ItemStack parsed = ItemStack.parse(net.minecraft.client.Minecraft.getInstance().level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                        contents.set(slot, parsed);
                    }
                }
                return contents;
            }
        }

        // Fallback: show placeholder badges for the number of filled slots
        Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
        // A missing component counts as zero filled slots.
        int count = filledSlots != null ? filledSlots : 0;

        for (int i = 0; i < count && i < 8; i++) {
            // Example: a count of 3 shows the first three badges of ALL_BADGES; since i stays
            // below 8 and the list is far longer, the modulo never wraps here.
            contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
        }

        return contents;
    }

    @Override
    public void renderByItem(ItemStack stack, net.minecraft.world.item.ItemDisplayContext displayContext, PoseStack poseStack,
                             MultiBufferSource buffer, int packedLight, int packedOverlay) {

        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        net.minecraft.client.player.LocalPlayer player = mc.player;
        List<ItemStack> actualSlots = getActualSlotContents(stack);

        // ============ SMART HAND DETECTION ============
        // ONLY animate while the lid is opening, open or closing AND WE HAVE TRACKED WHICH ITEM OPENED IT
        boolean shouldShowAnimation = false;
        // With no player, or no tracked item, the lid is always drawn closed.
        if (player != null && guiOpenItem != null) {
            boolean isGuiContext = (displayContext == net.minecraft.world.item.ItemDisplayContext.GUI);
            boolean isHandContext = (displayContext == net.minecraft.world.item.ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                                      displayContext == net.minecraft.world.item.ItemDisplayContext.FIRST_PERSON_LEFT_HAND ||
                                      displayContext == net.minecraft.world.item.ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
                                      displayContext == net.minecraft.world.item.ItemDisplayContext.THIRD_PERSON_LEFT_HAND);

            // The stack currently in the hand that opened the GUI
            ItemStack heldInGuiHand = (guiOpenHand == 1) ? player.getOffhandItem() : player.getMainHandItem();
            boolean isGuiOpen = (currentState == AnimState.OPENING || currentState == AnimState.OPENED);
            boolean isClosing = (currentState == AnimState.CLOSING);

            // Ground, fixed and head displays never animate; GUI is allowed so the stack's own
            // hotbar slot can animate too.
            if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
                // Only animate the exact stack held in the GUI hand
                shouldShowAnimation = (stack == heldInGuiHand);
            }
        }

        // The rotation call advances the phase, so it is made only for the animated stack.
        float lidAngle = shouldShowAnimation ? getCurrentLidRotation() : 0.0f;

        // Contexts without a case below keep scale 0, which collapses the model to nothing.
        float[] rot = {0, 0, 0};
        float[] tran = {0, 0, 0};
        float[] scale = {0, 0, 0};

        // Translations are in model pixels and rotations in degrees.
        switch (displayContext) {
            case THIRD_PERSON_RIGHT_HAND:
                rot = new float[]{ 0.0f, -90.0f, 180.0f };
                tran = new float[]{ 7.5f, 22.0f, 8.5f };
                scale = new float[]{ 0.6f, 0.6f, 0.6f };
                break;
            case THIRD_PERSON_LEFT_HAND:
                rot = new float[]{ 0.0f, 90.0f, 180.0f };
                tran = new float[]{ 7.5f, 22.0f, 8.5f };
                scale = new float[]{ 0.6f, 0.6f, 0.6f };
                break;
            case FIRST_PERSON_RIGHT_HAND:
                rot = new float[]{ -90.0f, -90.0f, -70.0f };
                tran = new float[]{ 11.0f, 26.0f, -3.5f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            case FIRST_PERSON_LEFT_HAND:
                rot = new float[]{ -90.0f, 90.0f, 70.0f };
                tran = new float[]{ 0.0f, 26.0f, -3.5f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            case GROUND:
                rot = new float[]{ 0.0f, 0.0f, 180.0f };
                tran = new float[]{ 8.0f, 17.0f, 6.0f };
                scale = new float[]{ 0.5f, 0.5f, 0.5f };
                break;
            case GUI:
                rot = new float[]{ -90.0f, 25.0f, 45.0f };
                tran = new float[]{ 15.45f, 15.0f, 5.0f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            case FIXED:
                rot = new float[]{ -90.0f, -180.0f, 0.0f };
                tran = new float[]{ 8.0f, 8.0f, -15.0f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            case HEAD:
                rot = new float[]{ 0.0f, 0.0f, 0.0f };
                tran = new float[]{ 7.75f, 3.25f, 0.0f };
                scale = new float[]{ 1.0f, 1.0f, 1.0f };
                break;
            default:
                break;
        }

        poseStack.pushPose();

        // Pixels become block units, for example 8 / 16 = 0.5.
        poseStack.translate(tran[0] / 16.0F, tran[1] / 16.0F, tran[2] / 16.0F);

        // Applied Z, then Y, then X; changing the order changes the final pose, and zero angles
        // are skipped.
        if (rot[2] != 0) poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
        if (rot[1] != 0) poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
        if (rot[0] != 0) poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));

        poseStack.scale(scale[0], scale[1], scale[2]);

        BadgeCaseCollectorModel caseModel = getCaseModel();

        // Adds the enchantment glint layer when the stack has foil.
        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(
                buffer,
                caseModel.renderType(BadgeCaseCollectorModel.TEXTURE_BLUE),
                false,
                stack.hasFoil()
        );

        // Render the box without the lid, then the lid separately with its rotation
        net.minecraft.client.model.geom.ModelPart upPart = caseModel.getUp();
        // Hiding the lid while the box renders keeps it from being drawn in its rest pose under
        // the animated copy.
        boolean originalUpVisible = upPart.visible;
        upPart.visible = false;

        caseModel.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);

        // Restored at once so the shared model's state is unchanged for the next render.
        upPart.visible = originalUpVisible;

        poseStack.pushPose();
        // The box transform is applied first so the lid keeps its place relative to the box.
        caseModel.getBadgeBox().translateAndRotate(poseStack);

        // Rotate the lid around its hinge
        poseStack.translate(0.03125F, -0.0625F, 0.1875F);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidAngle));
        poseStack.translate(-0.03125F, 0.0625F, -0.1875F);

        caseModel.getUp().render(poseStack, builder, packedLight, packedOverlay, -1);
        poseStack.popPose();

        // Slot index i maps to the model's slot part i; empty stacks and slots without a part are
        // skipped.
        for (int i = 0; i < actualSlots.size() && i < 8; i++) {
            ItemStack containedItem = actualSlots.get(i);

            if (!containedItem.isEmpty()) {
                net.minecraft.client.model.geom.ModelPart slotPart = caseModel.getSlot(i);

                if (slotPart != null) {
                    poseStack.pushPose();

                    // Box and then slot transforms compose into the slot's position in case space.
                    caseModel.getBadgeBox().translateAndRotate(poseStack);
                    slotPart.translateAndRotate(poseStack);

                    // Turns the flat item model to lie in the slot.
                    poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));

                    // One-sixteenth scale makes a full item model one model pixel across.
                    float badgeScale = 0.0625F;
                    poseStack.scale(badgeScale, badgeScale, badgeScale);

                    poseStack.translate(0.0f, 0.0f, 0.0f);

                    // Seed 0 keeps the chosen model the same from frame to frame.
                    BakedModel bakedItemModel = mc.getItemRenderer().getModel(containedItem, mc.level, mc.player, 0);
                    // NONE context and no left-hand mirroring draw the badge with only the
                    // transforms built above.
                    mc.getItemRenderer().render(
                            containedItem,
                            net.minecraft.world.item.ItemDisplayContext.NONE,
                            false,
                            poseStack,
                            buffer,
                            packedLight,
                            packedOverlay,
                            bakedItemModel
                    );

                    // Each push is paired with a pop so badge transforms don't leak into the next
                    // slot.
                    poseStack.popPose();
                }
            }
        }

        // Balances the push made before the display transform.
        poseStack.popPose();
    }
}
