/*
 * Draws the silver badge case item with an animated lid and up to eight badges in its slots. One
 * shared renderer instance holds the baked case model, while static fields hold a single lid
 * animation that every stack shares. onGuiOpened and onGuiClosed switch that state and re-base its
 * start time; renderByItem reads the angle through getCurrentLidRotation, which also finishes
 * OPENING and CLOSING once their time has run out. Each render gathers the case contents from the
 * item handler capability, then from the "CaseInventory" custom data, then from the filled-slot
 * count. It then applies a transform chosen by display context and draws box, lid and badges in
 * that order.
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

import jalralor.client.renderer.cases.model.BadgeCaseSilverModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

/**
 * Extends the item renderer that has no level, so the case item gets custom drawing; it is used
 * through getInstance rather than constructed.
 */
public class BadgeCaseSilverItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Created on the first getInstance call and reused after that, so the model cached in
     * caseModel is baked once for the whole client.
     */
    private static BadgeCaseSilverItemRenderer INSTANCE;

    /**
     * Baked lazily by getCaseModel on first render rather than in the constructor; it is null
     * until then.
     */
    private BadgeCaseSilverModel caseModel;

    // Lista dei badge per il fallback (non usata se ci sono i dati reali)
    private static final List<Item> ALL_BADGES = new ArrayList<>();
    static {
        // Each get() resolves a registered item when the class is initialized, so these items must
        // already be registered before anything touches this class. Order matters: the filled-slot
        // fallback shows the first entries of this list, so a count of 3 gives the boulder,
        // cascade and thunder badges.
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

    public static BadgeCaseSilverItemRenderer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BadgeCaseSilverItemRenderer();
        }
        return INSTANCE;
    }

    /**
     * Private, so the instance from getInstance is the only one; the super call reads the client's
     * block entity render dispatcher and entity model set, so the client must be set up by the
     * first getInstance call.
     */
    private BadgeCaseSilverItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                Minecraft.getInstance().getEntityModels());
    }

    /**
     * One lid state for the whole client, shared by all stacks and display contexts; it is changed
     * by onGuiOpened, by onGuiClosed and, when an animation finishes, by getCurrentLidRotation.
     */
    private static AnimState currentState = AnimState.IDLE;
    /**
     * Wall-clock milliseconds at which the current state's animation counts as having begun; it
     * starts at 0, which mirroredStartTime caps, so the first opening starts at progress zero.
     */
    private static long stateStartTime = 0;

    // Salva la mano e l'item quando l'utente apre la GUI
    private static int guiOpenHand = 0; // 0: mano destra, 1: mano sinistra
    /**
     * Non-null from a GUI open until the closing animation completes; renderByItem only considers
     * animating while it is set, and only its null check is used there.
     */
    private static Item guiOpenItem = null;

    /**
     * Chiamata quando si apre la GUI.
     * @param hand 0 per mano destra (MainHand), 1 per mano sinistra (OffHand)
     */
    public static void onGuiOpened(int hand) {
        // With no local player nothing is recorded and the animation state stays as it was.
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Recuperiamo l'item effettivo che l'utente stava impugnando
        ItemStack held = (hand == 1) ? player.getOffhandItem() : player.getMainHandItem();
        // Any hand value other than 1 is treated as the main hand, both here and in renderByItem.
        guiOpenItem = held.getItem();
        guiOpenHand = hand;

        // A reopen during CLOSING continues OPENING from the lid's current angle. A second open
        // while OPENING or OPENED leaves the timer alone.
        if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
            currentState = AnimState.OPENING;
            stateStartTime = mirroredStartTime();
        }
    }

    // Overload senza argomenti: mano destra
    public static void onGuiOpened() {
        onGuiOpened(0);
    }


    /**
     * Only an OPENING or OPENED lid starts closing; a close while IDLE or already CLOSING changes
     * nothing. The mirrored start time lets a partly opened lid close from where it is.
     */
    public static void onGuiClosed() {
        if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
            currentState = AnimState.CLOSING;
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Returns a start time that keeps the lid angle continuous when the direction flips: the new
     * state gets as much progress as the old one had left. For example, 300 ms into CLOSING the
     * lid is at -115 * (1 - 300/750) = -69 degrees; the result is now - 450, so OPENING begins at
     * progress 450/750, also -69 degrees. Once 750 ms or more have passed, elapsed is capped and
     * the result is now, so the new animation starts from zero.
     */
    private static long mirroredStartTime() {
        long now = System.currentTimeMillis();
        long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
        return now - (ANIM_DURATION_MS - elapsed);
    }

    /**
     * Maps elapsed time to the lid's X rotation in degrees, from 0 (shut) to -115 (open), with
     * progress clamped to 1; for example, 375 ms into OPENING gives -115 * 0.5 = -57.5. It also
     * advances the state machine, so OPENING becomes OPENED and CLOSING becomes IDLE only while
     * some render calls this method, even after the time has run out.
     */
    private static float getCurrentLidRotation() {
        long elapsed = System.currentTimeMillis() - stateStartTime;
        float progress = Math.min((float)elapsed / ANIM_DURATION_MS, 1.0f);

        switch (currentState) {
            case IDLE:
                return 0.0f;
            case OPENING:
                if (progress >= 1.0f) {
                    currentState = AnimState.OPENED;
                    return -115;
                }
                return -115 * progress;
            case OPENED:
                return -115;
            case CLOSING:
                if (progress >= 1.0f) {
                    currentState = AnimState.IDLE;
                    // Clearing the item at the end of closing turns off the animation check in
                    // renderByItem until the next GUI open.
                    guiOpenItem = null;
                    return 0;
                }
                return -115 * (1.0f - progress);
            default:
                return 0;
        }
    }

    /**
     * Length of each opening or closing animation; both the progress and the mirrored start times
     * are measured against it.
     */
    private static final long ANIM_DURATION_MS = 750;

    /**
     * Bakes the model layer on first use and caches it in the instance field, so the entity model
     * set must be loaded by the first render.
     */
    private BadgeCaseSilverModel getCaseModel() {
        if (caseModel == null) {
            EntityModelSet models = Minecraft.getInstance().getEntityModels();
            caseModel = new BadgeCaseSilverModel(models.bakeLayer(BadgeCaseSilverModel.LAYER_LOCATION));
        }
        return caseModel;
    }

    /**
     * Returns what the case holds, slot by slot and capped at eight, taking the first source that
     * exists: the item handler capability, then the "CaseInventory" list in custom data, then
     * placeholder badges for the FILLED_SLOTS count. The list can be shorter than eight or hold
     * empty stacks, and renderByItem skips both. Every stack is a copy or newly built, so changing
     * one leaves the case's own contents alone.
     */
    private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
        List<ItemStack> contents = new ArrayList<>();

        // ---------------------------------------------------------
        // METODO 1: Leggi dall'Inventario Fisico (Capability)
        // ---------------------------------------------------------
        IItemHandler handler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
        // A handler ends the search even if every slot is empty; only its first eight slots are
        // copied, and a handler with fewer slots gives a shorter list.
        if (handler != null) {
            for (int i = 0; i < handler.getSlots(); i++) {
                if (i < 8) contents.add(handler.getStackInSlot(i).copy());
            }
            return contents;
        }

        // ---------------------------------------------------------
        // METODO 2: Leggi dai Custom Data ("CaseInventory")
        // ---------------------------------------------------------
        CustomData customData = caseStack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            if (tag.contains("CaseInventory")) {
                // Only compound entries of "CaseInventory" are read.
                ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);

                // Pre-filling eight empty stacks lets entries be placed by their Slot index in any
                // order; slots with no entry stay empty.
                for(int i = 0; i < 8; i++) contents.add(ItemStack.EMPTY);

                for (int i = 0; i < itemsList.size(); i++) {
                    CompoundTag itemTag = itemsList.getCompound(i);
                    // A missing Slot key reads as 0, and when two entries share a slot the later
                    // one wins.
                    int slot = itemTag.getInt("Slot");

                    // Slots outside 0 to 7 are dropped; a stack that fails to parse becomes EMPTY
                    // instead of failing the render.
                    if (slot >= 0 && slot < 8) {
                        // Usiamo ItemStack.parse e poi orElse per estrarre lo stack
                        ItemStack parsed = ItemStack.parse(Minecraft.getInstance().level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);

                        contents.set(slot, parsed);
                    }
                }
                return contents;
            }
        }

        // ---------------------------------------------------------
        // METODO 3: Fallback su Componenti (Filled Slots)
        // ---------------------------------------------------------
        Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
        // A missing component counts as zero, so the case then renders with no badges.
        int count = (filledSlots != null) ? filledSlots : 0;

        // Shows the first count badges of ALL_BADGES, at most eight; a negative count leaves the
        // list empty. With i below eight the modulo never wraps on this list.
        for (int i = 0; i < count && i < 8; i++) {
            contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
        }

        return contents;
    }

    /**
     * Called for each draw of the case item. Display-context offsets are given in pixels,
     * sixteenths of a block; the lid and badges are placed from the model's own parts, and every
     * push is matched by a pop, so the caller's pose stack ends as it began.
     */
    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                             MultiBufferSource buffer, int packedLight, int packedOverlay) {

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        List<ItemStack> actualSlots = getActualSlotContents(stack);

        // --- DETERMINAZIONE VISIBILITÀ COPERCHIO ---
        boolean shouldShowAnimation = false;

        // The lid only moves for the exact stack object held in the hand that opened the GUI, and
        // only in hand and GUI contexts; any other copy of the case, such as one on the ground or
        // in an item frame, keeps a shut lid. The comparison is by reference, not by item type.
        if (player != null && guiOpenItem != null) {
            // 1. Definisci se il displayContext è "in mano"
            boolean isGuiContext = displayContext == ItemDisplayContext.GUI;
            boolean isHandContext = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                    displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND ||
                    displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
                    displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

            // 2. Recupera l'oggetto corrente nella mano che ha aperto la GUI
            ItemStack heldInGuiHand = (guiOpenHand == 1) ? player.getOffhandItem() : player.getMainHandItem();

            // 3. Determina se l'animazione deve essere attiva
            boolean isGuiOpen = (currentState == AnimState.OPENING || currentState == AnimState.OPENED);
            boolean isClosing = (currentState == AnimState.CLOSING);

            // Every state except IDLE qualifies, so the closing motion still plays after the GUI
            // is gone.
            if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
                // Anima solo lo stack che sta nella mano che ha aperto la GUI
                shouldShowAnimation = (stack == heldInGuiHand) && (isHandContext || isGuiContext) ;
            }
        }

        // getCurrentLidRotation is only called here, so the state machine only advances while a
        // qualifying stack is being rendered.
        float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0.0f;
        float[] rot; float[] trans; float[] scale;

        // Each context supplies Euler angles in degrees (X, Y, Z), an offset in pixels and a
        // scale; the right and left hand cases mirror the Y angle, and in first person also the Z
        // angle.
        switch (displayContext) {
            case THIRD_PERSON_RIGHT_HAND:
                rot   = new float[]{0.0f, -90.0f, 180.0f};
                trans = new float[]{7.5f, 22.0f, 8.5f};
                scale = new float[]{0.6f, 0.6f, 0.6f};
                break;

            case THIRD_PERSON_LEFT_HAND:
                rot   = new float[]{0.0f, 90.0f, 180.0f};
                trans = new float[]{7.5f, 22.0f, 8.5f};
                scale = new float[]{0.6f, 0.6f, 0.6f};
                break;

            case FIRST_PERSON_RIGHT_HAND:
                rot   = new float[]{-90.0f, -90.0f, -70.0f};
                trans = new float[]{11.0f, 26.0f, -3.5f};
                scale = new float[]{1.0f, 1.0f, 1.0f};
                break;

            case FIRST_PERSON_LEFT_HAND:
                rot   = new float[]{-90.0f, 90.0f, 70.0f};
                trans = new float[]{0.0f, 26.0f, -3.5f};
                scale = new float[]{1.0f, 1.0f, 1.0f};
                break;

            case GROUND:
                rot   = new float[]{0.0f, 0.0f, 180.0f};
                trans = new float[]{8.0f, 17.0f, 6.0f};
                scale = new float[]{0.5f, 0.5f, 0.5f};
                break;

            case GUI:
                rot   = new float[]{-90.0f, 25.0f, 45.0f};
                trans = new float[]{15.45f, 15.0f, 5.0f};
                scale = new float[]{1.0f, 1.0f, 1.0f};
                break;

            case FIXED:
                rot   = new float[]{-90.0f, -180.0f, 0.0f};
                trans = new float[]{8.0f, 8.0f, -15.0f};
                scale = new float[]{1.0f, 1.0f, 1.0f};
                break;

            case HEAD:
                rot   = new float[]{0.0f, 0.0f, 0.0f};
                trans = new float[]{7.75f, 3.25f, 0.0f};
                scale = new float[]{1.0f, 1.0f, 1.0f};
                break;

            // Any other context, such as NONE, gets a zero scale, which collapses the model so
            // nothing visible is drawn.
            default:
                rot   = new float[]{0.0f, 0.0f, 0.0f};
                trans = new float[]{0.0f, 0.0f, 0.0f};
                scale = new float[]{0.0f, 0.0f, 0.0f};
                break;
        }

        poseStack.pushPose();
        // Converts pixels to blocks; for example, the GUI offset 15.45 becomes 15.45 / 16 =
        // 0.965625.
        poseStack.translate(trans[0]/16.0f, trans[1]/16.0f, trans[2]/16.0f);
        // Multiplying by Z, then Y, then X turns vertices about X first, then Y, then Z; zero
        // angles are skipped.
        if (rot[2] != 0) poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
        if (rot[1] != 0) poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
        if (rot[0] != 0) poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));
        poseStack.scale(scale[0], scale[1], scale[2]);

        BadgeCaseSilverModel model = getCaseModel();
        // Box and lid share one buffer, and the last argument adds the enchantment glint when the
        // stack has foil.
        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(BadgeCaseSilverModel.TEXTURE), false, stack.hasFoil());

        // The lid is hidden while the box renders so that pass leaves it out; its earlier
        // visibility is restored afterwards, and it is drawn once below with the animated angle.
        ModelPart upPart = model.getUp(); boolean upVisible = upPart.visible; upPart.visible = false;
        model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);
        upPart.visible = upVisible;

        // The lid takes the box's transform and is then rotated about a pivot: the origin moves to
        // (0.03125, -0.0625, 0.1875), which is (0.5, -1, 3) in pixels, turns about X and moves
        // back. At 0 degrees this leaves the lid where the model puts it.
        poseStack.pushPose();
        model.getBadgeBox().translateAndRotate(poseStack);
        poseStack.translate(0.03125f, -0.0625f, 0.1875f);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
        poseStack.translate(-0.03125f, 0.0625f, -0.1875f);
        model.getUp().render(poseStack, builder, packedLight, packedOverlay, -1);
        poseStack.popPose();

        // Badges are drawn in list order; empty stacks are skipped, and so are slot indexes for
        // which the model returns no part.
        for (int i = 0; i < actualSlots.size() && i < 8; i++) {
            ItemStack slotStack = actualSlots.get(i);
            if (slotStack.isEmpty()) continue;
            ModelPart slotPart = model.getSlot(i);
            if (slotPart != null) {
                poseStack.pushPose();
                model.getBadgeBox().translateAndRotate(poseStack);
                slotPart.translateAndRotate(poseStack);
                // Each badge sits at its slot part inside the box, turned 90 degrees about X and
                // shrunk to one sixteenth, then drawn with the NONE context and its own baked
                // model. Its separate push keeps it out of the lid rotation.
                poseStack.mulPose(Axis.XP.rotationDegrees(90));
                float badgeScale = 0.0625f;
                poseStack.scale(badgeScale, badgeScale, badgeScale);
                poseStack.translate(0f, 0f, 0f);

                BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack, mc.level, mc.player, 0);
                mc.getItemRenderer().render(slotStack, ItemDisplayContext.NONE, false, poseStack, buffer, packedLight, packedOverlay, badgeModel);
                poseStack.popPose();
            }
        }
        // Closes the push made before the display-context transform.
        poseStack.popPose();
    }
    /**
     * IDLE is shut and OPENED is fully open at -115 degrees; OPENING and CLOSING animate between
     * them over ANIM_DURATION_MS.
     */
    public enum AnimState { IDLE, OPENING, OPENED, CLOSING }
}
