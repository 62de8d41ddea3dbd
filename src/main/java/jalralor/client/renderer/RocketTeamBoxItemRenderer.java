/*
 * Draws the box as an item, with one shared instance serving every stack. Callers report GUI open
 * and close events through onGuiOpened and onGuiClosed, which drive a static lid state machine.
 * That machine only advances when getCurrentLidRotation is read during rendering. Only the very
 * stack object held in the recorded hand, drawn in a hand or GUI context, gets the animated lid;
 * all others draw closed. Contents come from the item-handler capability, otherwise from a
 * CaseInventory list in custom data, otherwise from placeholder badges counted by FILLED_SLOTS. A
 * hard-coded transform per display context places the case before its slot items are drawn as in
 * the block renderer.
 */
package jalralor.client.renderer;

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
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

/**
 * Renderizador dinámico de la caja del Team Rocket como ITEM.
 * Gestiona la apertura automática gracias al evento de GUI del cliente y el
 * estado de animación.
 */
public class RocketTeamBoxItemRenderer extends BlockEntityWithoutLevelRenderer {

       /**
        * Created on the first getInstance call. The constructor reads Minecraft's block entity
        * dispatcher and entity models, so these must exist by then.
        */
       private static RocketTeamBoxItemRenderer INSTANCE;
       /**
        * Baked on first use by getCaseModel and reused afterwards.
        */
       private RocketTeamBoxModel caseModel;

       // ─── Animation state machine ───
       public enum AnimState {
              /**
               * Opening goes IDLE → OPENING → OPENED, and closing goes OPENING or OPENED → CLOSING
               * → IDLE. A CLOSING lid can switch back to OPENING. The OPENED and IDLE transitions
               * happen only inside getCurrentLidRotation.
               */
              IDLE, OPENING, OPENED, CLOSING
       }

       /**
        * Static, so every stack shares a single animation and only one lid can be in motion at a
        * time.
        */
       private static AnimState currentState = AnimState.IDLE;
       /**
        * Wall-clock milliseconds. mirroredStartTime may move it into the past so a reversal keeps
        * the current angle.
        */
       private static long stateStartTime = 0;
       /**
        * Only the value 1 reads the off hand; every other value reads the main hand.
        */
       private static int guiOpenHand = 0; // 0 = main, 1 = off
       /**
        * While this is null, renderByItem animates nothing. It is cleared when a close animation
        * finishes.
        */
       private static Item guiOpenItem = null; // Which item type opened the GUI
       /**
        * One duration is used for both directions; a lid halfway through opening reverses from its
        * current angle.
        */
       private static final long ANIM_DURATION_MS = 750; // ms for open/close
       // ───────────────────────────

       private static final List<Item> ALL_BADGES = new ArrayList<>();
       static {
              // There is a single entry, so the placeholder fill uses this badge for every slot (i
              // % 1 is always 0).
              ALL_BADGES.add(JalralorModItems.THE_BOULDER_BADGE.get()); 
       }

       /**
        * Lazily creates the one instance, with no locking around the null check.
        */
       public static RocketTeamBoxItemRenderer getInstance() {
              if (INSTANCE == null) {
                     INSTANCE = new RocketTeamBoxItemRenderer();
              }
              return INSTANCE;
       }

       private RocketTeamBoxItemRenderer() {
              super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
       }

       // ─── Public API for the GUI event handler ───

       /**
        * Called when a GUI is about to open. Records the item held in the given
        * hand and starts the open animation.
        */
       public static void onGuiOpened(int hand) {
              // Without a local player, the call returns and leaves all state unchanged.
              Minecraft mc = Minecraft.getInstance();
              LocalPlayer player = mc.player;
              if (player == null)
                     return;

              // Check the item in the hand that triggered the GUI
              ItemStack held = (hand == 1) ? player.getOffhandItem() : player.getMainHandItem();
              // Hand and item are recorded before the state checks, so a call while OPENING or
              // OPENED updates them without restarting the animation.
              guiOpenItem = held.getItem();
              guiOpenHand = hand;

              // Reversing a close uses the mirrored start time, so the lid climbs from wherever it
              // currently is.
              if (currentState == AnimState.CLOSING) {
                     currentState = AnimState.OPENING;
                     stateStartTime = mirroredStartTime();
              } else if (currentState == AnimState.IDLE) {
                     currentState = AnimState.OPENING;
                     // From IDLE the opening starts at angle 0, timed from now.
                     stateStartTime = System.currentTimeMillis();
              }
       }

       // Overload that defaults to the main hand
       public static void onGuiOpened() {
              // Passing 0 reads the main hand.
              onGuiOpened(0);
       }

       /**
        * Called when a GUI is about to close.
        */
       public static void onGuiClosed() {
              // IDLE and CLOSING are left as they are, so repeated close calls do not restart the
              // animation.
              if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
                     currentState = AnimState.CLOSING;
                     stateStartTime = mirroredStartTime();
              }
       }

       /**
        * Returns a start time that makes the new direction's progress equal to the remaining
        * fraction of the old one. For example, 300 ms into a 750 ms opening, elapsed is 300 and
        * the result is now − 450. Closing then reads progress 0.6 and an angle of −110 × 0.4 =
        * −44°, the same angle the opening had reached. A finished state caps elapsed at 750, so
        * the new animation starts from now.
        */
       private static long mirroredStartTime() {
              long now = System.currentTimeMillis();
              long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
              return now - (ANIM_DURATION_MS - elapsed);
       }

       /**
        * A box that is closing counts as not opened.
        */
       public boolean isOpened() {
              return currentState == AnimState.OPENED || currentState == AnimState.OPENING;
       }

       // ─── Animation interpolation ───

       private static float getCurrentLidRotation() {
              // Progress is clamped to 1, so a start time far in the past reads as a finished
              // animation.
              long elapsed = System.currentTimeMillis() - stateStartTime;
              float progress = Math.min((float) elapsed / ANIM_DURATION_MS, 1.0f);

              // Fully closed is 0° and fully open is −110°. For example, OPENING at 375 ms gives
              // progress 0.5 and an angle of −55°.
              switch (currentState) {
                     case IDLE -> {
                            return 0.0f;
                     }
                     case OPENING -> {
                            if (progress >= 1.0f) {
                                   // Reading the angle is what moves the state to OPENED, so the
                                   // transition waits until an animated stack is drawn.
                                   currentState = AnimState.OPENED;
                                   return -110.0f;
                            }
                            return -110.0f * progress;
                     }
                     case OPENED -> {
                            return -110.0f;
                     }
                     case CLOSING -> {
                            if (progress >= 1.0f) {
                                   // Clearing the item ends animation selection in renderByItem
                                   // until the next open.
                                   currentState = AnimState.IDLE;
                                   guiOpenItem = null;
                                   return 0.0f;
                            }
                            return -110.0f * (1.0f - progress);
                     }
              }
              return 0.0f;
       }

       // ───────────────────────────────────────────

       private RocketTeamBoxModel getCaseModel() {
              // Bakes the model layer once and returns the cached model on later calls.
              if (caseModel == null) {
                     EntityModelSet models = Minecraft.getInstance().getEntityModels();
                     caseModel = new RocketTeamBoxModel(models.bakeLayer(RocketTeamBoxModel.LAYER_LOCATION));
              }
              return caseModel;
       }

       /**
        * Tries three sources in order and returns at most 22 stacks. Index i of the list maps to
        * model slot i.
        */
       private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
              List<ItemStack> contents = new ArrayList<>();

              // 1. Intentar extraer mediante NeoForge Capabilities
              IItemHandler itemHandler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
              // Each stack is copied, so changes made to the list do not reach the handler. The
              // list length is min(slots, 22).
              if (itemHandler != null) {
                     for (int i = 0; i < itemHandler.getSlots() && i < 22; i++) {
                            contents.add(itemHandler.getStackInSlot(i).copy());
                     }
                     return contents;
              }

              // 2. Intentar extraer mediante NBT Data Components
              CustomData customData = caseStack.get(DataComponents.CUSTOM_DATA);
              // The tag is read from a copy. When there is no CaseInventory key, this path falls
              // through to the placeholder fill.
              if (customData != null) {
                     CompoundTag tag = customData.copyTag();
                     if (tag.contains("CaseInventory")) {
                            ListTag itemsList = tag.getList("CaseInventory", net.minecraft.nbt.Tag.TAG_COMPOUND);
                            // Inicializar con vacío
                            for (int i = 0; i < 22; i++) {
                                   contents.add(ItemStack.EMPTY);
                            }

                            for (int i = 0; i < itemsList.size(); i++) {
                                   CompoundTag itemTag = itemsList.getCompound(i);
                                   int slot = itemTag.getInt("Slot");
                                   if (slot >= 0 && slot < 22) {
                                          ItemStack parsed = ItemStack
                                                      .parse(Minecraft.getInstance().level.registryAccess(), itemTag.getCompound("Item"))
                                                      .orElse(ItemStack.EMPTY);
                                          contents.set(slot, parsed);
                                   }
                            }
                            return contents;
                     }
              }

              // 3. Sin inventario: rellenar con insignias según el número de slots llenos
              Integer filledSlots = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
              // A missing component counts as 0, which yields an empty list.
              int count = filledSlots != null ? filledSlots : 0;

              // The count is capped at 22. For example, FILLED_SLOTS = 3 gives three boulder
              // badges in slots 0, 1 and 2.
              for (int i = 0; i < count && i < 22; i++) {
                     contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
              }

              return contents;
       }

       /**
        * Draws one stack in one display context. The lid angle is computed first, then the context
        * transform is applied, then the case is drawn, then the items in each slot.
        */
       @Override
       public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                     MultiBufferSource buffer, int packedLight, int packedOverlay) {

              Minecraft mc = Minecraft.getInstance();
              LocalPlayer player = mc.player;

              List<ItemStack> actualSlots = getActualSlotContents(stack);

              // Determine if THIS specific stack should animate
              boolean shouldShowAnimation = false;
              // With no player or no recorded item, every stack draws closed.
              if (player != null && guiOpenItem != null) {
                     boolean isGuiContext = displayContext == ItemDisplayContext.GUI;
                     boolean isHandContext = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                                 || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                                 || displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                                 || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

                     ItemStack heldInGuiHand = (guiOpenHand == 1) ? player.getOffhandItem() : player.getMainHandItem();

                     boolean isGuiOpen = currentState == AnimState.OPENING || currentState == AnimState.OPENED;
                     boolean isClosing = currentState == AnimState.CLOSING;

                     // Animate only the exact stack held in the GUI hand, in hand or GUI contexts
                     if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
                            // This is a reference comparison, so only the exact stack object in
                            // the recorded hand animates. An identical box elsewhere stays closed.
                            shouldShowAnimation = (stack == heldInGuiHand);
                     }
              }

              // Non-animated stacks skip getCurrentLidRotation, so drawing them never advances the
              // state machine.
              float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0;

              // The arrays start at zero. A context missing from the switch keeps a scale of 0, so
              // the case collapses to a point.
              float[] rot = new float[3]; // X, Y, Z
              float[] trans = new float[3]; // X, Y, Z (in units of 16 = 1 block)
              float[] scale = new float[3];

              // Translations are in sixteenths of a block. For example, the GUI x value of 12.45
              // becomes 0.778 blocks at the translate call.
              switch (displayContext) {
                     case THIRD_PERSON_RIGHT_HAND -> {
                            rot = new float[] { 0, -180, 90 };
                            trans = new float[] { 20.5f, 6.8f, 3.8f };
                            scale = new float[] { 0.6f, 0.6f, 0.6f };
                     }
                     case THIRD_PERSON_LEFT_HAND -> {
                            rot = new float[] { 0, -180, 90 };
                            trans = new float[] { 20.5f, 6.5f, 3.75f };
                            scale = new float[] { 0.6f, 0.6f, 0.6f };
                     }
                     case FIRST_PERSON_RIGHT_HAND -> {
                            rot = new float[] { -90, -90, -70 };
                            trans = new float[] { 11.0f, 26.0f, -3.5f };
                            scale = new float[] { 1.0f, 1.0f, 1.0f };
                     }
                     case FIRST_PERSON_LEFT_HAND -> {
                            rot = new float[] { -90, 90, 70 };
                            trans = new float[] { 0.0f, 26.0f, -3.5f };
                            scale = new float[] { 1.0f, 1.0f, 1.0f };
                     }
                     case GROUND -> {
                            rot = new float[] { 0, 0, 180 };
                            trans = new float[] { 8.0f, 17.0f, 6.0f };
                            scale = new float[] { 0.5f, 0.5f, 0.5f };
                     }
                     case GUI -> {
                            rot = new float[] { -90.0f, 25.0f, 45.0f };
                            trans = new float[] { 12.45f, 12.5f, 5.0f };
                            scale = new float[] { 0.7f, 0.7f, 0.7f };
                     }
                     case FIXED -> {
                            rot = new float[] { -90, -180, 0 };
                            trans = new float[] { 8.0f, 8.0f, -15.0f };
                            scale = new float[] { 1.0f, 1.0f, 1.0f };
                     }
                     case HEAD -> {
                            rot = new float[] { 0, 0, 0 };
                            trans = new float[] { 7.75f, 3.25f, 0.0f };
                            scale = new float[] { 1.0f, 1.0f, 1.0f };
                     }
                     default -> {
                     }
              }

              poseStack.pushPose();

              // Apply transformation (Model maintains its original orientation)
              poseStack.translate(trans[0] / 16.0f, trans[1] / 16.0f, trans[2] / 16.0f);

              // Apply rotations (Z, Y, X precedence for orientation)
              if (rot[2] != 0)
                     poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
              // Zero angles are skipped. The Z turn is pushed first and the X turn last, so X acts
              // on the model first.
              if (rot[1] != 0)
                     poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
              if (rot[0] != 0)
                     poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));

              // Apply scale
              poseStack.scale(scale[0], scale[1], scale[2]);

              RocketTeamBoxModel model = getCaseModel();

              // The model is shared by every stack, so all three lid angles are set on every call.
              model.getUp().xRot = (float) Math.toRadians(lidRotation);
              model.getUp().yRot = 0;
              model.getUp().zRot = 0;

              // The foil flag follows stack.hasFoil, so a glinting stack draws the case with foil.
              VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(RocketTeamBoxModel.TEXTURE), false, stack.hasFoil());

              // 1. Render the whole case (slots are bones of the model)
              model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);

              // 2. Render each badge precisely in its slot
              for (int i = 0; i < actualSlots.size() && i < 22; i++) {
                     ItemStack slotStack = actualSlots.get(i);
                     if (!slotStack.isEmpty()) {
                            // A null bone leaves that slot's stack undrawn.
                            ModelPart slotPart = model.getSlot(i);
                            if (slotPart != null) {
                                   poseStack.pushPose();

                                   // Apply safe hierarchical transform
                                   model.getBadgeBox().translateAndRotate(poseStack);
                                   slotPart.translateAndRotate(poseStack);

                                   // Fix for "lying down" base model
                                   poseStack.mulPose(Axis.XP.rotationDegrees(90));

                                   // Scale to fit a single slot (1/16 block unit)
                                   float badgeScale = 0.0625F;

                                   poseStack.scale(badgeScale, badgeScale, badgeScale);
                                   
                                   // The badge model is resolved against the client level, with no
                                   // entity and a seed of 0.
                                   BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack, mc.level, null, 0);
                                   // Block items use NONE, models with a custom renderer use
                                   // FIXED, and all other items use GUI.
                                   ItemDisplayContext ctx;
                                   if (slotStack.getItem() instanceof BlockItem) {
                                          ctx = ItemDisplayContext.NONE;
                                   } else if (badgeModel.isCustomRenderer()) {
                                          ctx = ItemDisplayContext.FIXED;
                                   } else {
                                          ctx = ItemDisplayContext.GUI;
                                   }
                                   mc.getItemRenderer().render(slotStack, ctx, false, poseStack, buffer, packedLight,
                                                packedOverlay, badgeModel);

                                   // Popping restores the context transform before the next slot.
                                   poseStack.popPose();
                            }
                     }
              }

              // Balances the push made before the context transform.
              poseStack.popPose();
       }
}
