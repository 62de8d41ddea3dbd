/*
 * Draws a backpack model on a player's torso by looking up the worn item in a per-layer map from
 * item to model, texture and pose adjustment. The constructor bakes each model once and fills that
 * map. Render then attaches the pose to the body part, applies the entry's transform and draws the
 * model. The worn item comes first from the Regalia accessory inventory, reached by reflection and
 * resolved once into static fields shared by every instance, and otherwise from the chest armor
 * slot. Any failure in that reflective path is swallowed, so the layer quietly falls back to the
 * chest slot.
 */
package jalralor.client.renderer.backpack.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;

import jalralor.client.model.backpack.AshKetchumBackpackKalosModel;
import jalralor.client.model.backpack.AshKetchumBackpackModel;
import jalralor.client.model.backpack.BonnieWaistBagModel;
import jalralor.client.model.backpack.BrockBackpackModel;
import jalralor.client.model.backpack.CharmanderBackpackModel;
import jalralor.client.model.backpack.GengarBackpackModel;
import jalralor.client.model.backpack.MistyBackpackModel;
import jalralor.client.model.backpack.RedBackpackModel;
import jalralor.client.model.backpack.SerenaBackpackModel;
import jalralor.client.model.backpack.TrainerBackpackModel;
import jalralor.init.JalralorModItems;

public class UnifiedBackpackLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /**
     * Per-backpack pose adjustment, run after the pose is attached to the body and before drawing;
     * it gets the same animation arguments as render, so a transform may also animate its model.
     */
    @FunctionalInterface
    public interface BackpackTransform {
        void apply(PoseStack poseStack, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);
    }

    /**
     * Several entries may share one model instance (the four trainer items do), so state a
     * transform sets on a model carries over to the other entries using it.
     */
    public record BackpackEntry(Model model, ResourceLocation texture, BackpackTransform transform) {}

    /**
     * Keyed by item; it also acts as the filter for what counts as a backpack, since
     * getEquippedBackpack only returns stacks whose item is a key here.
     */
    private final Map<Item, BackpackEntry> backpackRegistry = new HashMap<>();
    /**
     * The same id is used both for the hidden-slot check and for the reflective inventory lookup.
     */
    private static final String BACKPACK_SLOT_KEY = "regalia:backpack";

    // ── Regalia Reflection Bridge ────────────────────────────────────────────
    private static boolean regaliaChecked = false;
    /**
     * Stays null when the class or field is absent or its value is not an AttachmentType; null
     * turns off the whole Regalia path.
     */
    private static AttachmentType<?> regaliaAccessoriesAttachment = null;
    /**
     * Static method, invoked with a null receiver; null if it could not be resolved.
     */
    private static Method slotIsHiddenMethod = null;
    /**
     * Instance method on the inventory object, taking a slot id; null if it could not be resolved.
     */
    private static Method invGetBySlotIdMethod = null;

    /**
     * Uses the running client's model set, so this needs the Minecraft instance to exist already.
     */
    public UnifiedBackpackLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        this(renderer, Minecraft.getInstance().getEntityModels());
    }

    public UnifiedBackpackLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer, EntityModelSet modelSet) {
        super(renderer);

        // 1. Create Model Instances using the passed modelSet
        AshKetchumBackpackModel ashIndigoModel = new AshKetchumBackpackModel(modelSet.bakeLayer(AshKetchumBackpackModel.LAYER_LOCATION));
        AshKetchumBackpackKalosModel ashKalosModel = new AshKetchumBackpackKalosModel(modelSet.bakeLayer(AshKetchumBackpackKalosModel.LAYER_LOCATION));
        BonnieWaistBagModel bonnieModel = new BonnieWaistBagModel(modelSet.bakeLayer(BonnieWaistBagModel.LAYER_LOCATION));
        BrockBackpackModel brockModel = new BrockBackpackModel(modelSet.bakeLayer(BrockBackpackModel.LAYER_LOCATION));
        CharmanderBackpackModel charmanderModel = new CharmanderBackpackModel(modelSet.bakeLayer(CharmanderBackpackModel.LAYER_LOCATION));
        GengarBackpackModel gengarModel = new GengarBackpackModel(modelSet.bakeLayer(GengarBackpackModel.LAYER_LOCATION));
        MistyBackpackModel mistyModel = new MistyBackpackModel(modelSet.bakeLayer(MistyBackpackModel.LAYER_LOCATION));
        RedBackpackModel redModel = new RedBackpackModel(modelSet.bakeLayer(RedBackpackModel.LAYER_LOCATION));
        SerenaBackpackModel serenaModel = new SerenaBackpackModel(modelSet.bakeLayer(SerenaBackpackModel.LAYER_LOCATION));
        TrainerBackpackModel trainerModel = new TrainerBackpackModel(modelSet.bakeLayer(TrainerBackpackModel.LAYER_LOCATION));

        // 2. Register Backpacks

        // ASH KETCHUM
        register(JalralorModItems.ASH_KETCHUM_BACKPACK.get(), ashIndigoModel, AshKetchumBackpackModel.TEXTURE, (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            // Both calls leave the pose unchanged, so this model is drawn in the body part's own
            // space, without the two 180° flips the other entries use.
            pose.translate(0.0F, 0.0F, 0.0F);
            pose.scale(1.0F, 1.0F, 1.0F);
        });
        
        register(JalralorModItems.ASH_BACKPACK_KALOS.get(), ashKalosModel, AshKetchumBackpackKalosModel.TEXTURE, (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            // 180° about Z followed by 180° about X nets to 180° about Y, so the later translate
            // runs in a frame with x and z negated: z = -0.3 here lands at +0.3 in body space.
            pose.mulPose(Axis.ZP.rotationDegrees(180));
            pose.mulPose(Axis.XP.rotationDegrees(180));
            pose.translate(0.0F, -0.7F, -0.3F);
            pose.scale(1.0F, 1.0F, 1.0F);
        });

        // BONNIE
        register(JalralorModItems.BONNIE_WAIST_BAG.get(), bonnieModel, BonnieWaistBagModel.TEXTURE, (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            // 200° instead of 180° adds a 20° tilt about Z on top of the usual flip.
            pose.mulPose(Axis.ZP.rotationDegrees(200));
            pose.mulPose(Axis.XP.rotationDegrees(180));
            pose.translate(0.15F, -0.67F, -0.1F);
            pose.scale(1.0F, 1.0F, 1.0F);
            // Called on every render, so the bag's parts follow the player's current limb swing,
            // age, head yaw and pitch; partialTick is not passed on.
            bonnieModel.setupAnim(player, ls, lsa, atk, nhy, hp);
        });

        // BROCK
        register(JalralorModItems.BROCKS_BACKPACK.get(), brockModel, BrockBackpackModel.TEXTURE, (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            pose.mulPose(Axis.ZP.rotationDegrees(180));
            pose.mulPose(Axis.XP.rotationDegrees(180));
            pose.translate(0.0F, -0.76F, -0.44F);
            pose.scale(1.0F, 1.0F, 1.0F);
        });

        // CHARMANDER
        register(JalralorModItems.CHARMANDER_BACKPACK.get(), charmanderModel, CharmanderBackpackModel.TEXTURE, (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            pose.mulPose(Axis.ZP.rotationDegrees(180));
            pose.mulPose(Axis.XP.rotationDegrees(180));
            pose.translate(0.0F, -0.69F, -0.53F);
            pose.scale(1.0F, 1.0F, 1.0F);
            // Set on every call and before setupAnim, so this model is always animated with the
            // flag off, whatever was set on it earlier.
            charmanderModel.setBackAnimation(false);
            charmanderModel.setupAnim(player, ls, lsa, atk, nhy, hp);
        });

        // GENGAR
        register(JalralorModItems.GENGAR_BACKPACK.get(), gengarModel, GengarBackpackModel.TEXTURE, (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            pose.mulPose(Axis.ZP.rotationDegrees(180));
            pose.mulPose(Axis.XP.rotationDegrees(180));
            pose.translate(0.0F, -0.76F, -0.365F);
            pose.scale(1.0F, 1.0F, 1.0F);
            // Same order as the Charmander entry: the flag is reset before each setupAnim call.
            gengarModel.setBackAnimation(false);
            gengarModel.setupAnim(player, ls, lsa, atk, nhy, hp);
        });

        // MISTY
        register(JalralorModItems.MISTYS_BACKPACK.get(), mistyModel, MistyBackpackModel.TEXTURE, (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            pose.mulPose(Axis.ZP.rotationDegrees(180));
            pose.mulPose(Axis.XP.rotationDegrees(180));
            pose.translate(0.0F, -0.76F, -0.3F);
            pose.scale(1.0F, 1.0F, 1.0F);
        });

        // RED
        register(JalralorModItems.RED_BACKPACK.get(), redModel, RedBackpackModel.TEXTURE, (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            pose.mulPose(Axis.ZP.rotationDegrees(180));
            pose.mulPose(Axis.XP.rotationDegrees(180));
            pose.translate(0.0F, -0.76F, -0.3F);
            pose.scale(1.0F, 1.0F, 1.0F);
        });

        // SERENA
        register(JalralorModItems.SERENA_BACKPACK.get(), serenaModel, SerenaBackpackModel.TEXTURE, (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            pose.mulPose(Axis.ZP.rotationDegrees(180));
            pose.mulPose(Axis.XP.rotationDegrees(180));
            pose.translate(0.0F, -0.76F, -0.23F);
            pose.scale(1.0F, 1.0F, 1.0F);
        });

        // TRAINER (default/Yellow/Pink/Red share one transform)
        BackpackTransform trainerTransform = (pose, player, ls, lsa, pt, atk, nhy, hp) -> {
            pose.mulPose(Axis.ZP.rotationDegrees(180));
            pose.mulPose(Axis.XP.rotationDegrees(180));
            pose.translate(0.0F, -0.7F, -0.3F);
            pose.scale(1.0F, 1.0F, 1.0F);
        };

        // These four entries also share trainerModel; only the texture differs between them.
        register(JalralorModItems.TRAINER_BACKPACK.get(), trainerModel, TrainerBackpackModel.TEXTURE, trainerTransform);
        register(JalralorModItems.TRAINER_BACKPACK_YELLOW.get(), trainerModel, TrainerBackpackModel.TEXTURE_YELLOW, trainerTransform);
        // Pink and red textures are built inline from namespace and path, not taken from constants
        // on the model.
        register(JalralorModItems.TRAINER_BACKPACK_PINK.get(), trainerModel, ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/backpack_pink.png"), trainerTransform);
        register(JalralorModItems.TRAINER_BACKPACK_RED.get(), trainerModel, ResourceLocation.fromNamespaceAndPath("jalralor", "textures/models/backpack/backpack_red.png"), trainerTransform);
    }

    private void register(Item item, Model model, ResourceLocation texture, BackpackTransform transform) {
        // A second registration for the same item replaces the first.
        backpackRegistry.put(item, new BackpackEntry(model, texture, transform));
    }

    // ── Regalia Bridge ────────────────────────────────────────────────────────

    private static void initRegaliaBridge() {
        // The flag is set before the lookups, so a failed lookup is never retried; fields resolved
        // before a failure keep their values and the rest stay null.
        if (regaliaChecked) return;
        regaliaChecked = true;

        try {
            Class<?> attachmentsClass = Class.forName("com.pkg.regalia.RegaliaAttachments");
            Field accField = attachmentsClass.getField("ACCESSORIES");
            Object rawField = accField.get(null);
            // ACCESSORIES may hold the attachment type directly or a Supplier of it; a supplier is
            // unwrapped once here.
            if (rawField instanceof Supplier<?> sup) {
                rawField = sup.get();
            }
            if (rawField instanceof AttachmentType<?> att) {
                regaliaAccessoriesAttachment = att;
            }

            Class<?> togglesClass = Class.forName("com.pkg.regalia.client.SlotRenderToggles");
            slotIsHiddenMethod = togglesClass.getMethod("isHidden", String.class);

            Class<?> invClass = Class.forName("com.pkg.regalia.data.AccessoriesInventory");
            invGetBySlotIdMethod = invClass.getMethod("get", String.class);

        } catch (Throwable ignored) {}
    }

    /**
     * Returns false whenever the method is unavailable or the call throws; a null result would
     * throw on unboxing, be caught, and also give false.
     */
    private static boolean isRegaliaSlotHidden(String slotId) {
        initRegaliaBridge();
        if (slotIsHiddenMethod == null) return false;
        try {
            return (boolean) slotIsHiddenMethod.invoke(null, slotId);
        } catch (Throwable ignored) {}
        return false;
    }

    // ── RENDER LOGIC ──────────────────────────────────────────────────────────

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Invisible players get no backpack.
        if (player.isInvisible()) return;

        ItemStack equippedBackpack = getEquippedBackpack(player);
        if (equippedBackpack.isEmpty()) return;

        BackpackEntry entry = backpackRegistry.get(equippedBackpack.getItem());
        if (entry == null) return;

        // Push and pop bracket the work so the body offset and transform do not leak into later
        // layers; translateAndRotate makes the backpack follow the body part's position and
        // rotation.
        poseStack.pushPose();
        this.getParentModel().body.translateAndRotate(poseStack);

        // A null transform draws the model directly in body-part space.
        if (entry.transform() != null) {
            entry.transform().apply(poseStack, player, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
        }

        // The texture is chosen per entry, so entries sharing a model can still look different.
        VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(entry.texture()));
        // No hurt overlay, and an all-ones color leaves the texture's colors unchanged.
        entry.model().renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);

        poseStack.popPose();
    }

    /**
     * Order: the Regalia slot via get, then a scan of the Regalia inventory, then the chest slot.
     * A hidden Regalia slot skips Regalia entirely, so a registered chest item is still drawn, for
     * example Misty's backpack worn as armor.
     */
    private ItemStack getEquippedBackpack(AbstractClientPlayer player) {
        initRegaliaBridge();

        // 1. Try Regalia first
        if (regaliaAccessoriesAttachment != null && !isRegaliaSlotHidden(BACKPACK_SLOT_KEY)) {
            Object invObj = null;
            try {
                // hasData is checked first, so getData is not called for players without the
                // attachment.
                if (player.hasData(regaliaAccessoriesAttachment)) {
                    invObj = player.getData(regaliaAccessoriesAttachment);
                }
            } catch (Throwable ignored) {}

            if (invObj != null) {
                if (invGetBySlotIdMethod != null) {
                    try {
                        Object raw = invGetBySlotIdMethod.invoke(invObj, BACKPACK_SLOT_KEY);
                        // Only a non-empty, registered stack is returned; anything else falls
                        // through to the container scan.
                        if (raw instanceof ItemStack regaliaStack && !regaliaStack.isEmpty()) {
                            if (backpackRegistry.containsKey(regaliaStack.getItem())) return regaliaStack;
                        }
                    } catch (Throwable ignored) {}
                }

                // Works only if the inventory object implements Container; the first registered
                // non-empty stack in slot order wins, from any slot, not just the backpack slot.
                if (invObj instanceof Container container) {
                    for (int i = 0; i < container.getContainerSize(); i++) {
                        ItemStack regaliaStack = container.getItem(i);
                        if (!regaliaStack.isEmpty() && backpackRegistry.containsKey(regaliaStack.getItem())) {
                            return regaliaStack;
                        }
                    }
                }
            }
        }

        // 2. Fallback to Vanilla Chest Slot
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        // The chest item also has to be registered, so ordinary armor there is ignored.
        if (!chest.isEmpty() && backpackRegistry.containsKey(chest.getItem())) {
            return chest;
        }

        // The empty stack makes render return without drawing.
        return ItemStack.EMPTY;
    }
}
