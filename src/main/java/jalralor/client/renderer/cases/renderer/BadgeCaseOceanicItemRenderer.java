/*
 * Draws a badge case item as a baked entity model: a tray, a lid that swings open on a hinge, and
 * up to eight badge items placed on the model's slot parts. The static hooks onGuiOpened and
 * onGuiClosed drive one shared state machine (IDLE, OPENING, OPENED, CLOSING) and set its start
 * time. Each frame, renderByItem reads that state through getCurrentLidRotation, which also moves
 * OPENING to OPENED and CLOSING to IDLE once 750 ms have passed. Because the state is static,
 * every case shares one animation, and it shows only on a stack that is the very object held in
 * the recorded hand, drawn in a hand or GUI context. Badge contents come from the item handler
 * capability first, then a CaseInventory list in custom data, then a filled-slot count.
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

import jalralor.client.renderer.cases.model.BadgeCaseOceanicModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

/**
 * Item Renderer for the Oceanic Badge Case.
 * 
 * Renders the case model with its badges and plays an opening/closing lid animation
 * while the case GUI is open.
 */
public class BadgeCaseOceanicItemRenderer extends BlockEntityWithoutLevelRenderer {

    // Singleton instance
    private static BadgeCaseOceanicItemRenderer INSTANCE;
    
    /**
     * Baked lazily by getCaseModel on the first render and reused for every later one.
     */
    private BadgeCaseOceanicModel caseModel;
    
    // Animation state enum for opening/closing
    public enum AnimState { IDLE, OPENING, OPENED, CLOSING }
    /**
     * Shared by all cases and changed by the GUI hooks and by getCurrentLidRotation. That method
     * is the only place OPENING becomes OPENED and CLOSING becomes IDLE, so those moves happen
     * only while a matching stack is being drawn.
     */
    private static AnimState currentState = AnimState.IDLE;
    /**
     * Wall-clock millis that the current state's progress is measured from. It can be earlier than
     * the real switch time, so a reversed animation resumes mid-way (see mirroredStartTime).
     */
    private static long stateStartTime = 0L;
    // Track which hand opened the GUI and which item
    private static int guiOpenHand = 0; // 0 = main hand, 1 = offhand
    /**
     * Set together with guiOpenHand when the GUI opens and cleared when a close finishes.
     * renderByItem only checks that it is non-null, so it works as the gate that enables the hand
     * check.
     */
    private static Item guiOpenItem = null;
    
    // Animation duration in milliseconds
    private static final long ANIM_DURATION_MS = 750;

    /**
     * Lazily creates the one shared renderer. The constructor reads the block entity dispatcher
     * and entity models from the running client, so the first call has to come after those exist.
     */
    public static BadgeCaseOceanicItemRenderer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BadgeCaseOceanicItemRenderer();
        }
        return INSTANCE;
    }

    private BadgeCaseOceanicItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), 
              Minecraft.getInstance().getEntityModels());
    }
    
    /**
     * Called when the GUI for badge case opening/closing is opened
     * Captures which hand and item is being used for animation
     */
    public static void onGuiOpened(int hand) {
        // Without a local player there is no hand to read, so the call changes nothing.
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;
        
        // Any hand value other than 1 is treated as the main hand.
        ItemStack held = hand == 1 ? player.getOffhandItem() : player.getMainHandItem();
        guiOpenItem = held.getItem();
        guiOpenHand = hand;
        
        // Start opening animation for this case
        if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
            // From OPENING or OPENED the lid keeps its progress and only the hand and item are
            // updated. From CLOSING the mirrored start time makes the lid reopen from its present
            // angle instead of snapping shut.
            currentState = AnimState.OPENING;
            stateStartTime = mirroredStartTime();
        }
    }
    
    /**
     * Same as onGuiOpened(int) with the main hand
     */
    public static void onGuiOpened() {
        onGuiOpened(0);
    }
    
    /**
     * Called when the GUI is closed/exited
     */
    public static void onGuiClosed() {
        // Start closing animation
        if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
            // From IDLE or CLOSING nothing changes. From OPENING the mirrored start time lets the
            // lid close from the angle it had reached.
            currentState = AnimState.CLOSING;
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Picks a start time so the new direction begins at the angle the old one reached. With
     * elapsed capped at 750, it returns now minus (750 − elapsed), so the new progress equals 1
     * minus the old progress. Example: opening began at 0 and closing is requested at 300, so it
     * returns 300 − 450 = −150. At time 300 the closing progress is 450/750 = 0.6, putting the lid
     * at 0.4 × −115 = −46 degrees, the same as opening at 300 ms. If the old state began 750 ms or
     * more ago, including the initial 0, it returns now and the animation starts from the
     * beginning.
     */
    private static long mirroredStartTime() {
        long now = System.currentTimeMillis();
        long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
        return now - (ANIM_DURATION_MS - elapsed);
    }

    /**
     * Ordered badge items used only by the filled-slot fallback, where slot i shows entry i, so
     * only the first eight entries can appear. It is resolved once, in the static initializer,
     * when the class is loaded.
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
     * Baked from the model's layer definition on first use rather than in the constructor, then
     * kept for all renders.
     */
    private BadgeCaseOceanicModel getCaseModel() {
        if (caseModel == null) {
            EntityModelSet models = Minecraft.getInstance().getEntityModels();
            caseModel = new BadgeCaseOceanicModel(models.bakeLayer(BadgeCaseOceanicModel.LAYER_LOCATION));
        }
        return caseModel;
    }

    /**
     * Returns stacks indexed by slot, at most eight, taken from the first source that applies.
     * With an item handler capability it copies up to eight slots, fewer if the handler has fewer.
     * With a CaseInventory tag it returns exactly eight entries, each empty unless some compound
     * names that slot. Otherwise it builds one badge per filled slot from ALL_BADGES, and with no
     * component the list is empty.
     */
    private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
        List<ItemStack> contents = new java.util.ArrayList<>();
        // Try NeoForge Capability first
        IItemHandler handler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
        if (handler != null) {
            for (int i = 0; i < handler.getSlots() && i < 8; i++) {
                contents.add(handler.getStackInSlot(i).copy());
            }
            return contents;
        }

        // Try inner NBT list (CaseInventory)
        CustomData customData = caseStack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            if (tag.contains("CaseInventory")) {
                // Only compound entries are read.
                ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);
                // Pre-filling eight empty stacks lets entries be placed by their Slot value in any
                // order.
                for (int i = 0; i < 8; i++) contents.add(ItemStack.EMPTY);
                for (int i = 0; i < itemsList.size(); i++) {
                    CompoundTag itemTag = itemsList.getCompound(i);
                    // A missing Slot key reads as 0. If two entries share a slot the later one
                    // wins, and slots outside 0 to 7 are skipped.
                    int slot = itemTag.getInt("Slot");
                    if (slot >= 0 && slot < 8) {
                        // An entry that fails to parse becomes an empty stack, leaving its slot
                        // blank.
                        ItemStack parsed = ItemStack.parse(Minecraft.getInstance().level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                        contents.set(slot, parsed);
                    }
                }
                return contents;
            }
        }

        // Fallback: Fill based on filled_slots count
        Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
        int count = filledSlots != null ? filledSlots : 0;
        // Example: a count of 3 yields the first three badges in ALL_BADGES order. Counts above 8
        // stop at 8, and the modulo only wraps if the list has fewer entries than the count.
        for (int i = 0; i < count && i < 8; i++) {
            contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
        }
        return contents;
    }

    /**
     * Draws in four steps inside one pushed pose. It picks a per-context transform, draws the tray
     * with the lid hidden, draws the lid rotated about its hinge, then draws each non-empty badge
     * on its slot part. The lid angle is nonzero only for the stack the GUI was opened from.
     */
    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, 
                             MultiBufferSource buffer, int packedLight, int packedOverlay) {
        
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        
        List<ItemStack> actualSlots = getActualSlotContents(stack);
        
        // Check if GUI is open for this specific item
        boolean shouldShowAnimation = false;
        if (player != null && guiOpenItem != null) {
            // The animation only applies in hand or GUI contexts,
            // so cases on the ground or in item frames stay closed.
            boolean isGuiContext = displayContext == ItemDisplayContext.GUI;
            boolean isHandContext = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                                   displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND ||
                                   displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
                                   displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
            
            ItemStack heldInGuiHand = guiOpenHand == 1 ? player.getOffhandItem() : player.getMainHandItem();
            
            boolean isGuiOpen = currentState == AnimState.OPENING || currentState == AnimState.OPENED;
            boolean isClosing = currentState == AnimState.CLOSING;

            // Only animate if it's the same stack reference as the one held in the GUI hand.
            if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
                // Reference equality, so an equal but separate stack, such as another case or a
                // copy, stays closed.
                shouldShowAnimation = (stack == heldInGuiHand);
            }
        }
        
        // getCurrentLidRotation is called only here, so the state machine advances only while the
        // held case is drawn.
        float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0.0f;
        
        // Hand transform configuration
        float[] rot = new float[3];
        float[] trans = new float[3];
        float[] scale = new float[3];

        // Translations are in model pixels and rotations in degrees; the translations are divided
        // by 16 below to convert them to block units.
        switch (displayContext) {
            case THIRD_PERSON_RIGHT_HAND -> {rot = new float[]{0, -90, 180}; trans = new float[]{7.50f, 22.0f, 8.5f}; scale = new float[]{0.60f, 0.60f, 0.60f};}
            case THIRD_PERSON_LEFT_HAND  -> {rot = new float[]{0, 90, 180}; trans = new float[]{7.50f, 22.0f, 8.5f}; scale = new float[]{0.60f, 0.60f, 0.60f};}
            case FIRST_PERSON_RIGHT_HAND -> {rot = new float[]{-90f, -90f, -70f}; trans = new float[]{11f, 26f, -3.5f}; scale = new float[]{1.0f, 1.0f, 1.0f};}
            case FIRST_PERSON_LEFT_HAND  -> {rot = new float[]{-90f, 90f, 70f}; trans = new float[]{0f, 26f, -3.5f}; scale = new float[]{1.0f, 1.0f, 1.0f};}
            case GROUND                  -> {rot = new float[]{0f, 0f, 180f}; trans = new float[]{8f, 17f, 6f}; scale = new float[]{0.5f, 0.5f, 0.5f};}
            case GUI                     -> {rot = new float[]{-90f, 25f, 45f}; trans = new float[]{15.45f, 15f, 5f}; scale = new float[]{1.0f, 1.0f, 1.0f};}
            case FIXED                   -> {rot = new float[]{-90f, -180f, 0f}; trans = new float[]{8f, 8f, -15f}; scale = new float[]{1.0f, 1.0f, 1.0f};}
            case HEAD                    -> {rot = new float[]{0f, 0f, 0f}; trans = new float[]{7.75f, 3.25f, 0f}; scale = new float[]{1.0f, 1.0f, 1.0f};}
            default -> {}
        }
        
        poseStack.pushPose();
        poseStack.translate(trans[0] / 16.0f, trans[1] / 16.0f, trans[2] / 16.0f);
        // Rotations apply Z, then Y, then X, and each is skipped when zero.
        if (rot[2] != 0) poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
        if (rot[1] != 0) poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
        if (rot[0] != 0) poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));
        poseStack.scale(scale[0], scale[1], scale[2]);

        BadgeCaseOceanicModel model = getCaseModel();
        // One foil-aware buffer serves both tray and lid, so an enchanted case glints on both; the
        // badges go through their own item rendering.
        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(BadgeCaseOceanicModel.TEXTURE), false, stack.hasFoil());

        // 1. Render Base Tray (Hide Up part because it is the lid)
        ModelPart upPart = model.getUp();
        // The saved flag is restored right after the tray is drawn. The lid is drawn on its own
        // next, and a part left hidden would draw nothing there.
        boolean upVisible = upPart.visible;
        upPart.visible = false;
        model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
        upPart.visible = upVisible; 

        // 2. Render Animated Lid (Up part)
        poseStack.pushPose();
        // Applying the tray's transform first puts the lid in the same space it would have inside
        // the box; its render call then adds its own pose.
        model.getBadgeBox().translateAndRotate(poseStack); // Move to tray's transform space
        
        // Rotate the lid around its hinge pivot
        poseStack.translate(0.5f / 16.0f, -1.0f / 16.0f, 3.0f / 16.0f);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
        poseStack.translate(-0.5f / 16.0f, 1.0f / 16.0f, -3.0f / 16.0f);
        
        model.getUp().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
        poseStack.popPose();

        // 3. Render actual badges
        for (int i = 0; i < actualSlots.size() && i < 8; i++) {
            ItemStack slotStack = actualSlots.get(i);
            if (!slotStack.isEmpty()) {
                ModelPart slotPart = model.getSlot(i);
                if (slotPart != null) {
                    poseStack.pushPose();
                    model.getBadgeBox().translateAndRotate(poseStack);
                    slotPart.translateAndRotate(poseStack);
                    // Turns each badge 90 degrees about X so it lies flat in its slot, then
                    // shrinks it by 1/16 (0.0625).
                    poseStack.mulPose(Axis.XP.rotationDegrees(90f)); 
                    
                    float badgeScale = 0.0625f;
                    poseStack.scale(badgeScale, badgeScale, badgeScale);
                    poseStack.translate(0f, 0f, 0f);
                    
                    // Each badge is drawn with its own baked model and the NONE display context,
                    // so only the case's slot transform places it.
                    BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack, mc.level, mc.player, 0);
                    mc.getItemRenderer().render(slotStack, ItemDisplayContext.NONE, false, poseStack, buffer, packedLight, packedOverlay, badgeModel);
                    poseStack.popPose();
                }
            }
        }
        
        // Pops the pose pushed before the context transform, leaving the caller's pose as it was.
        poseStack.popPose();
    }
    
    /**
     * Calculates current lid rotation based on animation state.
     */
    private static float getCurrentLidRotation() {
        // Progress is the fraction of 750 ms since stateStartTime, capped at 1. For example 375 ms
        // gives 0.5, so opening shows 0.5 × −115 = −57.5 degrees and closing shows (1 − 0.5) ×
        // −115, also −57.5.
        long elapsed = System.currentTimeMillis() - stateStartTime;
        float progress = Math.min((float)elapsed / ANIM_DURATION_MS, 1.0f);
        
        switch (currentState) {
            case IDLE:
                return 0.0f;
            case OPENING:
                // Reaching full progress is where OPENING turns into OPENED; the lid then holds at
                // −115 degrees until a close starts.
                if (progress >= 1.0f) {
                    currentState = AnimState.OPENED;
                    return -115.0f;
                }
                return progress * -115.0f;
            case OPENED:
                return -115.0f;
            case CLOSING:
                // Finishing the close returns the machine to IDLE and clears guiOpenItem, so
                // renderByItem stops checking hands until the GUI opens again.
                if (progress >= 1.0f) {
                    currentState = AnimState.IDLE;
                    guiOpenItem = null;
                    return 0.0f;
                }
                return (1.0f - progress) * -115.0f;
            default:
                return 0.0f;
        }
    }
}
