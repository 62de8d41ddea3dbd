/*
 * Draws the jade badge case as an item, as a box body, a lid that swings open while the case's GUI
 * is open, and up to eight stored items placed on the model's slot parts. The animation state is
 * static and shared by every render: onGuiOpened and onGuiClosed set a state and a start
 * timestamp. renderByItem reads that state through getCurrentLidRotation, which also moves OPENING
 * to OPENED and CLOSING to IDLE once 750 ms have passed. Only the stack instance held in the hand
 * recorded at open time animates. Slot contents are read again on every render, with a placeholder
 * list of badges as the last fallback.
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

import jalralor.client.renderer.cases.model.BadgeCaseJadeModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

/**
 * Subclasses the item renderer hook so that renderByItem can draw the case from its own baked
 * model, not from a standard item model.
 */
public class BadgeCaseJadeItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Created lazily by getInstance. The constructor reads the block entity render dispatcher and
     * entity models from Minecraft.getInstance(), so it must not run before the client exists.
     */
    private static BadgeCaseJadeItemRenderer INSTANCE;
    /**
     * Baked on first use by getCaseModel, not in the constructor.
     */
    private BadgeCaseJadeModel caseModel;

    /**
     * Placeholder pool filled by the static block at the end of the class. It is read only by the
     * FILLED_SLOTS fallback in getActualSlotContents.
     */
    private static final List<Item> ALL_BADGES = new ArrayList<>();

    // ── Estados de animacao ──────────────────────────────────────────────────
    public enum AnimState { IDLE, OPENING, OPENED, CLOSING }
    /**
     * Written by the GUI callbacks and by getCurrentLidRotation, and read by every renderByItem
     * call for any case stack.
     */
    private static AnimState currentState = AnimState.IDLE;
    /**
     * Holds wall-clock milliseconds. mirroredStartTime may set it in the past so that a reversed
     * animation resumes from the lid's current angle.
     */
    private static long stateStartTime    = 0;
    /**
     * A value of 1 selects the offhand, and any other value selects the main hand.
     */
    private static int  guiOpenHand     = 0;
    /**
     * A non-null value means an open or close cycle is in progress. It is cleared only when
     * CLOSING finishes inside getCurrentLidRotation.
     */
    private static Item guiOpenItem     = null;

    /**
     * The duration of a full lid swing in either direction. Progress is elapsed / 750, clamped to
     * 1.
     */
    private static final long ANIM_DURATION_MS = 750;

    public static BadgeCaseJadeItemRenderer getInstance() {
        if (INSTANCE == null)
            INSTANCE = new BadgeCaseJadeItemRenderer();
        return INSTANCE;
    }

    private BadgeCaseJadeItemRenderer() {
        super(
            Minecraft.getInstance().getBlockEntityRenderDispatcher(),
            Minecraft.getInstance().getEntityModels()
        );
    }

    // ── Chamadas pelo handler de GUI ─────────────────────────────────────────

    /**
     * Guarda o item e a mão em que o GUI foi aberto e inicia a animação de abertura.
     */
    public static void onGuiOpened(int hand) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Without a local player nothing is recorded and the state stays as it was, so no
        // animation starts.
        if (player == null) return;

        // Registra o item e a mão usados para abrir o GUI
        ItemStack held = hand == 1 ? player.getOffhandItem() : player.getMainHandItem();
        guiOpenItem = held.getItem();
        guiOpenHand = hand;

        // Reopening during CLOSING continues OPENING from the lid's current angle. A repeated
        // open while OPENING or OPENED keeps the running timer.
        if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
            currentState   = AnimState.OPENING;
            // From IDLE the old start time is at least 750 ms back, so the mirror returns now and
            // the lid starts closed. From CLOSING, see mirroredStartTime.
            stateStartTime = mirroredStartTime();
        }
    }

    /** Versão sem hand — assume mão principal. */
    public static void onGuiOpened() {
        // Hand 0 means the main hand.
        onGuiOpened(0);
    }

    public static void onGuiClosed() {
        // Closing only starts from an open or opening lid, so a repeated close during CLOSING or
        // IDLE is ignored. guiOpenItem is kept so the lid can still animate shut.
        if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
            currentState   = AnimState.CLOSING;
            stateStartTime = mirroredStartTime();
        }
    }

    /**
     * Returns a start time that makes the new state's progress equal to 1 minus the old state's
     * progress. For example, 300 ms into CLOSING the lid is at -115 * 0.6 = -69 degrees; the
     * result is now - 450, so OPENING starts at progress 0.6, which is also -69 degrees. Capping
     * elapsed at 750 turns a finished state into a fresh full run.
     */
    private static long mirroredStartTime() {
        long now = System.currentTimeMillis();
        long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
        return now - (ANIM_DURATION_MS - elapsed);
    }

    // ── Matemática da animação (linear) ──────────────────────────────────────

    private static float getCurrentLidRotation() {
        long elapsed = System.currentTimeMillis() - stateStartTime;
        float progress = Math.min(elapsed / (float) ANIM_DURATION_MS, 1.0f);

        // State changes happen only here, and only when renderByItem decides to animate. An
        // expired OPENING or CLOSING stays in that state until such a render, but the clamped
        // progress already yields the end angle.
        switch (currentState) {
            case IDLE    -> { return 0f; }

            case OPENING -> {
                if (progress >= 1.0f) { currentState = AnimState.OPENED; return -115f; }
                // Linear swing about X; for example, 375 ms gives progress 0.5, which gives -57.5
                // degrees. The fully open lid is at -115 degrees.
                return -115f * progress;
            }

            case OPENED  -> { return -115f; }

            case CLOSING -> {
                if (progress >= 1.0f) {
                    currentState = AnimState.IDLE;
                    // Clearing the item ends the hand checks in renderByItem until the next open.
                    guiOpenItem  = null;
                    return 0f;
                }
                return -115f * (1.0f - progress);
            }
        }
        // Needed for compilation; each enum value returns inside the switch.
        return 0f;
    }

    /**
     * Bakes the model layer once and reuses it for every later render.
     */
    private BadgeCaseJadeModel getCaseModel() {
        if (caseModel == null) {
            EntityModelSet models = Minecraft.getInstance().getEntityModels();
            caseModel = new BadgeCaseJadeModel(models.bakeLayer(BadgeCaseJadeModel.LAYER_LOCATION));
        }
        return caseModel;
    }

    // ── Leitura dos itens da caixa ───────────────────────────────────────────

    /**
     * Lê os itens da caixa (no máximo 8).
     * Prioridade: IItemHandler capability > CaseInventory em custom_data (posicionado pelo campo Slot) > FILLED_SLOTS (placeholder).
     * No caminho CaseInventory retorna 8 entradas, com ItemStack.EMPTY nos slots vazios.
     */
    private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
        // The handler and placeholder paths may return fewer than eight entries; renderByItem
        // bounds its loop by the list size.
        List<ItemStack> contents = new ArrayList<>();

        // Prioridade 1: IItemHandler capability
        IItemHandler handler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
        if (handler != null) {
            // Only the first eight handler slots are read, and each stack is copied.
            for (int i = 0; i < handler.getSlots() && i < 8; i++)
                contents.add(handler.getStackInSlot(i).copy());
            return contents;
        }

        // Prioridade 2: CaseInventory em custom_data
        CustomData customData = caseStack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            // The tag is a copy, so reading it leaves the stored component untouched.
            CompoundTag tag = customData.copyTag();
            if (tag.contains("CaseInventory")) {
                // Entries of any other type are not returned by this list.
                ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);
                // Pre-filling eight EMPTY entries keeps set(slot) in range. If two entries share a
                // slot, the later one wins. An entry without "Slot" reads as 0.
                for (int i = 0; i < 8; i++) contents.add(ItemStack.EMPTY);
                for (int i = 0; i < itemsList.size(); i++) {
                    CompoundTag itemTag = itemsList.getCompound(i);
                    int slot = itemTag.getInt("Slot");
                    if (slot >= 0 && slot < 8) {
                        // An entry that fails to parse becomes EMPTY, which renderByItem skips.
                        ItemStack parsed = ItemStack.parse(
                            Minecraft.getInstance().level.registryAccess(), itemTag
                        ).orElse(ItemStack.EMPTY);
                        contents.set(slot, parsed);
                    }
                }
                return contents;
            }
        }

        // Fallback final: placeholder baseado no FILLED_SLOTS
        Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
        // An absent component counts as zero, which yields an empty list.
        int count = filledSlots != null ? filledSlots : 0;
        for (int i = 0; i < count && i < 8; i++)
            contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
        return contents;
    }

    // ── Render principal ─────────────────────────────────────────────────────

    @Override
    @SuppressWarnings("deprecation")
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext,
                             PoseStack poseStack, MultiBufferSource buffer,
                             int packedLight, int packedOverlay) {

        Minecraft mc    = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Contents are read on every render, whether or not the lid animates.
        List<ItemStack> actualSlots = getActualSlotContents(stack);

        // ── Animacao só para a pilha que está na mão em que o GUI foi aberto ──
        boolean shouldShowAnimation = false;

        // With no cycle in progress, shouldShowAnimation stays false and the lid renders closed.
        if (player != null && guiOpenItem != null) {
            // Contextos em que consideramos "provavelmente a mão do jogador"
            boolean isHandContext =
                displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND ||
                displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND ||
                displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

            boolean isGuiContext = displayContext == ItemDisplayContext.GUI;

            // Pilha atualmente na mão em que o GUI foi aberto
            ItemStack heldInGuiHand = guiOpenHand == 1
                ? player.getOffhandItem()
                : player.getMainHandItem();

            // IDLE never animates. OPENED, OPENING and CLOSING all compare the stack against the
            // hand.
            boolean isGuiOpen = currentState == AnimState.OPENING || currentState == AnimState.OPENED;
            boolean isClosing = currentState == AnimState.CLOSING;

            // Se o contexto for mão ou o próprio GUI, verificamos a pilha
            if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
                // Só anima se a pilha renderizada for a mesma instância que está nessa mão
                shouldShowAnimation = (stack == heldInGuiHand);
            }
        }

        // This is the only caller of getCurrentLidRotation, so state changes advance only while a
        // matching stack is being rendered.
        float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0f;

        // ── Transformacoes por contexto ──────────────────────────────────────
        float[] rot = new float[3];
        float[] trans = new float[3];
        float[] scale = new float[3];

        // Translations are in model pixels and are divided by 16 into block units when applied.
        switch (displayContext) {
            case THIRD_PERSON_RIGHT_HAND:
                rot = new float[]{0f, -90f, 180f};
                trans = new float[]{7.5f, 22f, 8.5f};
                scale = new float[]{0.6f, 0.6f, 0.6f};
                break;
            case THIRD_PERSON_LEFT_HAND:
                // The left-hand variants mirror the right-hand ones by negating the Y rotation. In
                // first person they also negate Z and move the X offset to 0.
                rot = new float[]{0f, 90f, 180f};
                trans = new float[]{7.5f, 22f, 8.5f};
                scale = new float[]{0.6f, 0.6f, 0.6f};
                break;
            case FIRST_PERSON_RIGHT_HAND:
                rot = new float[]{-90f, -90f, -70f};
                trans = new float[]{11f, 26f, -3.5f};
                scale = new float[]{1f, 1f, 1f};
                break;
            case FIRST_PERSON_LEFT_HAND:
                rot = new float[]{-90f, 90f, 70f};
                trans = new float[]{0f, 26f, -3.5f};
                scale = new float[]{1f, 1f, 1f};
                break;
            case GROUND:
                rot = new float[]{0f, 0f, 180f};
                trans = new float[]{8f, 17f, 6f};
                scale = new float[]{0.5f, 0.5f, 0.5f};
                break;
            case GUI:
                rot = new float[]{-90f, 25f, 45f};
                trans = new float[]{15.45f, 15f, 5f};
                scale = new float[]{1f, 1f, 1f};
                break;
            case FIXED:
                rot = new float[]{-90f, -180f, 0f};
                trans = new float[]{8f, 8f, -15f};
                scale = new float[]{1f, 1f, 1f};
                break;
            case HEAD:
                rot = new float[]{0f, 0f, 0f};
                trans = new float[]{7.75f, 3.25f, 0f};
                scale = new float[]{1f, 1f, 1f};
                break;
        }

        poseStack.pushPose();
        // The order is translate, then Z, Y and X rotations, then scale. Zero angles skip their
        // rotation call.
        poseStack.translate(trans[0] / 16f, trans[1] / 16f, trans[2] / 16f);
        if (rot[2] != 0) poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
        if (rot[1] != 0) poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
        if (rot[0] != 0) poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));
        poseStack.scale(scale[0], scale[1], scale[2]);

        BadgeCaseJadeModel model = getCaseModel();
        // The foil flag adds the enchantment glint layer when stack.hasFoil() is true.
        VertexConsumer builder = ItemRenderer.getFoilBufferDirect(
            buffer, model.renderType(BadgeCaseJadeModel.TEXTURE), false, stack.hasFoil()
        );

        // Renderiza caixa — tampa escondida
        ModelPart upPart = model.getUp();
        // Hides the lid during the body pass so that only the rotated pass below draws it. The
        // previous flag is restored because the same model instance is reused on every frame.
        boolean upVisible = upPart.visible;
        upPart.visible = false;
        model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
        upPart.visible = upVisible;

        // Renderiza tampa com animacao
        poseStack.pushPose();
        // Applies the body's transform first, then rotates about a hinge at (0.5, -1, 3) pixels
        // (0.03125, -0.0625, 0.1875 blocks) by moving there, turning by lidRotation and moving
        // back.
        model.getBadgeBox().translateAndRotate(poseStack);
        poseStack.translate(0.03125f, -0.0625f, 0.1875f);
        poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
        poseStack.translate(-0.03125f, 0.0625f, -0.1875f);
        // Drawn after the pivot pass, so the lid lies at lidRotation degrees about X relative to
        // the body.
        model.getUp().render(poseStack, builder, packedLight, packedOverlay, 0xFFFFFFFF);
        poseStack.popPose();

        // Itens dentro da caixa
        for (int i = 0; i < actualSlots.size() && i < 8; i++) {
            ItemStack slotStack  = actualSlots.get(i);
            if (slotStack.isEmpty()) continue;

            // getSlot may return null for an index that has no part; that slot is skipped.
            ModelPart slotPart = model.getSlot(i);
            if (slotPart == null) continue;

            poseStack.pushPose();
            // The body and slot transforms are applied in the same order the model uses, so each
            // item follows its slot part, then it is turned 90 degrees about X.
            model.getBadgeBox().translateAndRotate(poseStack);
            slotPart.translateAndRotate(poseStack);
            poseStack.mulPose(Axis.XP.rotationDegrees(90));
            // Shrinks the item's one-unit model to 1/16, which is one model pixel, before the
            // context scale above applies.
            float badgeScale = 1f / 16f;
            poseStack.scale(badgeScale, badgeScale, badgeScale);
            poseStack.translate(0, 0, 0);

            // The model is resolved for this stack, the client level and the player with seed 0,
            // so per-stack model overrides apply.
            BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack, mc.level, mc.player, 0);
            // ItemDisplayContext.NONE applies no display transform from the badge's own model, so
            // the slot pose alone places it.
            mc.getItemRenderer().render(
                slotStack,
                ItemDisplayContext.NONE,
                false,
                poseStack,
                buffer,
                packedLight,
                packedOverlay,
                badgeModel
            );
            // Each slot pops its own push, leaving the case-level pose for the next slot.
            poseStack.popPose();
        }

        // Matches the pushPose made before the context transforms.
        poseStack.popPose();
    }


    static {
        // Runs at class initialization, after ALL_BADGES is assigned, because static initializers
        // run in textual order. Each .get() resolves a registered item, and only the first eight
        // entries in this order are ever used by the placeholder path.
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
