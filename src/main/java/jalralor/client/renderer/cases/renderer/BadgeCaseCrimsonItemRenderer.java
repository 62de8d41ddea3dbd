/*
 * Draws a badge case item with a hinged lid that swings open and shut while the case's screen is
 * open, and draws up to eight badge items in its slots. All renders share static state: the lid
 * phase, the time that phase began, and the hand and item that opened the screen. onGuiOpened and
 * onGuiClosed change the phase. getCurrentLidRotation turns elapsed time into a lid angle and
 * moves OPENING on to OPENED and CLOSING on to IDLE. renderByItem reads the slot contents, applies
 * a transform for the display context, then draws the box, the rotated lid and each badge,
 * animating only the exact stack held in the recorded hand.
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

import jalralor.client.renderer.cases.model.BadgeCaseCrimsonModel;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

/**
 * Only one instance exists, obtained through getInstance, because the constructor is private;
 * renderByItem is the entry point for drawing the item with the custom model.
 */
public class BadgeCaseCrimsonItemRenderer extends BlockEntityWithoutLevelRenderer {
   /**
    * Created on the first call to getInstance, with no synchronization around the null check.
    */
   private static BadgeCaseCrimsonItemRenderer INSTANCE;
   /**
    * Baked by getCaseModel on first use and then reused for every later render.
    */
   private BadgeCaseCrimsonModel caseModel;
   /**
    * Items used as placeholder badges when a case has only a fill count; filled once by the static
    * block at class load, in the order listed there, and placeholder slot i shows entry i.
    */
   private static final List<Item> ALL_BADGES = new ArrayList<>();

   /**
    * IDLE is fully closed, OPENING and CLOSING sweep the lid over ANIM_DURATION_MS, and OPENED
    * holds it fully open.
    */
   public static enum AnimState {
      IDLE,
      OPENING,
      OPENED,
      CLOSING;
   }

   private static AnimState currentState = AnimState.IDLE;
   /**
    * Milliseconds at which the current phase counts as started; mirroredStartTime may place it in
    * the past so that progress resumes partway through.
    */
   private static long stateStartTime = 0L;
   /**
    * A value of 1 means the off hand; any other value means the main hand.
    */
   private static int guiOpenHand = 0;
   /**
    * While non-null, renderByItem may animate a held case; it is cleared only when a CLOSING sweep
    * finishes.
    */
   private static Item guiOpenItem = null;
   /**
    * Length of one full opening or closing sweep.
    */
   private static final long ANIM_DURATION_MS = 750L;

   public static BadgeCaseCrimsonItemRenderer getInstance() {
      if (INSTANCE == null) {
         INSTANCE = new BadgeCaseCrimsonItemRenderer();
      }

      return INSTANCE;
   }

   private BadgeCaseCrimsonItemRenderer() {
      super(
         Minecraft.getInstance().getBlockEntityRenderDispatcher(),
         Minecraft.getInstance().getEntityModels()
      );
   }

   /**
    * Records the hand and its item, then may start OPENING; with no local player the call does
    * nothing at all.
    */
   public static void onGuiOpened(int hand) {
      Minecraft mc = Minecraft.getInstance();
      LocalPlayer player = mc.player;
      if (player != null) {
         ItemStack held = hand == 1 ? player.getOffhandItem() : player.getMainHandItem();
         guiOpenItem = held.getItem();
         guiOpenHand = hand;
         // If the screen is reopened while the lid is still opening or already open, the timer is
         // left alone so the lid does not jump back to its start. Reopening during CLOSING
         // continues OPENING from the lid's current angle.
         if (currentState == AnimState.IDLE || currentState == AnimState.CLOSING) {
            currentState = AnimState.OPENING;
            stateStartTime = mirroredStartTime();
         }
      }
   }

   /**
    * Main-hand shortcut that passes hand 0.
    */
   public static void onGuiOpened() {
      onGuiOpened(0);
   }

   /**
    * guiOpenItem is left set so the closing lid keeps animating; getCurrentLidRotation clears it
    * once the sweep completes.
    */
   public static void onGuiClosed() {
      // A close only starts CLOSING from an open or opening state. If the lid is still opening, it
      // closes from its current angle.
      if (currentState == AnimState.OPENED || currentState == AnimState.OPENING) {
         currentState = AnimState.CLOSING;
         stateStartTime = mirroredStartTime();
      }
   }

   /**
    * Returns a start time for the new phase that mirrors the progress of the old one, so the lid
    * reverses from its current angle. The old elapsed time is capped at 750, and the new start is
    * now minus (750 - elapsed). Example: a close 300 ms into opening sets the start 450 ms back,
    * so closing begins at progress 0.6, giving -115 * 0.4 = -46 degrees, the same angle opening
    * had reached. From a long-finished phase the cap makes the new start equal to now.
    */
   private static long mirroredStartTime() {
      long now = System.currentTimeMillis();
      long elapsed = Math.min(now - stateStartTime, ANIM_DURATION_MS);
      return now - (ANIM_DURATION_MS - elapsed);
   }

   /**
    * Maps elapsed time linearly to a lid angle about X, from 0 when closed to -115 when open; for
    * example, 375 ms into OPENING gives progress 0.5 and -57.5. It also completes the phase
    * changes, so a state only advances while a render calls this method.
    */
   private static float getCurrentLidRotation() {
      long elapsed = System.currentTimeMillis() - stateStartTime;
      // Clamped at 1 so the angle never passes fully open or fully closed.
      float progress = Math.min((float)elapsed / (float)ANIM_DURATION_MS, 1.0F);

      return switch (currentState) {
         case IDLE -> 0.0F;
         case OPENING -> {
            if (progress >= 1.0F) {
               currentState = AnimState.OPENED;
               yield -115.0F;
            } else {
               yield -115.0F * progress;
            }
         }
         case OPENED -> -115.0F;
         case CLOSING -> {
            if (progress >= 1.0F) {
               currentState = AnimState.IDLE;
               // With no item recorded, renderByItem stops animating any stack until the next
               // onGuiOpened.
               guiOpenItem = null;
               yield 0.0F;
            } else {
               yield -115.0F * (1.0F - progress);
            }
         }
      };
   }

   private BadgeCaseCrimsonModel getCaseModel() {
      if (this.caseModel == null) {
         EntityModelSet models = Minecraft.getInstance().getEntityModels();
         this.caseModel = new BadgeCaseCrimsonModel(models.bakeLayer(BadgeCaseCrimsonModel.LAYER_LOCATION));
      }

      return this.caseModel;
   }

   /**
    * Builds the per-slot badge list from the first source present: the item handler capability, a
    * CaseInventory list in custom data, or else placeholders for the FILLED_SLOTS count. The list
    * can hold fewer than eight entries, and empty entries are skipped when drawing.
    */
   private List<ItemStack> getActualSlotContents(ItemStack caseStack) {
      List<ItemStack> contents = new ArrayList<>();
      IItemHandler handler = caseStack.getCapability(Capabilities.ItemHandler.ITEM);
      if (handler != null) {
         // Reads at most the first eight slots, copying each stack before it is drawn.
         for (int i = 0; i < handler.getSlots() && i < 8; i++) {
            contents.add(handler.getStackInSlot(i).copy());
         }

         return contents;
      } else {
         CustomData customData = caseStack.get(DataComponents.CUSTOM_DATA);
         if (customData != null) {
            CompoundTag tag = customData.copyTag();
            // Custom data without this key falls through to the fill-count placeholders below.
            if (tag.contains("CaseInventory")) {
               // List entries of any other type are not read.
               ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);

               // Pads the list to eight empty stacks so that set(slot) works for any slot from 0
               // to 7 and unlisted slots stay empty.
               for (int i = 0; i < 8; i++) {
                  contents.add(ItemStack.EMPTY);
               }

               for (int i = 0; i < itemsList.size(); i++) {
                  CompoundTag itemTag = itemsList.getCompound(i);
                  // An entry without a Slot key reads as 0; slots outside 0 to 7 are ignored, and
                  // a later entry for the same slot replaces an earlier one.
                  int slot = itemTag.getInt("Slot");
                  if (slot >= 0 && slot < 8) {
                     // Parsing needs the registries of the client level; an entry that fails to
                     // parse shows as an empty slot.
                     ItemStack parsed = ItemStack.parse(Minecraft.getInstance().level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                     contents.set(slot, parsed);
                  }
               }

               return contents;
            }
         }

         // No stored inventory: show placeholder badges for the filled slot count
         Integer fillLevel = caseStack.get(JalralorModDataComponents.FILLED_SLOTS.get());
         // A missing fill count counts as zero, which gives an empty list.
         int filledSlots = fillLevel != null ? fillLevel : 0;

         // For example, a fill count of 3 shows the first three badges of ALL_BADGES; the loop
         // stops at 8, well below the list's size, so the modulo never wraps.
         for (int i = 0; i < filledSlots && i < 8; i++) {
            contents.add(new ItemStack(ALL_BADGES.get(i % ALL_BADGES.size())));
         }

         return contents;
      }
   }

   /**
    * Reads the slot contents, decides whether this stack is animated, applies the transform for
    * the display context, draws the box without its lid, draws the lid rotated about its hinge,
    * and then draws each badge in its slot.
    */
   public void renderByItem(
      ItemStack stack,
      ItemDisplayContext displayContext,
      PoseStack poseStack,
      MultiBufferSource buffer,
      int packedLight,
      int packedOverlay
   ) {
      Minecraft mc = Minecraft.getInstance();
      LocalPlayer player = mc.player;
      List<ItemStack> actualSlots = this.getActualSlotContents(stack);
      boolean shouldShowAnimation = false;
      // guiOpenItem is null when no screen has opened since the last close finished, so nothing is
      // animated.
      if (player != null && guiOpenItem != null) {
         boolean isGuiContext = displayContext == ItemDisplayContext.GUI;
         boolean isHandContext = displayContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
            || displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
            || displayContext == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
            || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
         ItemStack heldInGuiHand = guiOpenHand == 1 ? player.getOffhandItem() : player.getMainHandItem();
         boolean isGuiOpen = currentState == AnimState.OPENING || currentState == AnimState.OPENED;
         boolean isClosing = currentState == AnimState.CLOSING;
         if ((isGuiOpen || isClosing) && (isHandContext || isGuiContext)) {
            // This is a reference comparison, so only the very stack object in the recorded hand
            // animates; other stacks of the same item draw closed.
            shouldShowAnimation = stack == heldInGuiHand;
         }
      }

      // getCurrentLidRotation is called only here, so phase changes happen only while an animated
      // stack is being rendered.
      float lidRotation = shouldShowAnimation ? getCurrentLidRotation() : 0.0F;
      // Display contexts without a case in the switch keep these zero arrays, so they get no
      // translation, no rotation and a scale of zero.
      float[] rot = new float[3];
      float[] trans = new float[3];
      float[] scale = new float[3];
      // Translations are in model pixels and are divided by 16 below; rotations are in degrees,
      // indexed X, Y, Z.
      switch (displayContext) {
         case THIRD_PERSON_RIGHT_HAND:
            rot = new float[]{0.0F, -90.0F, 180.0F};
            trans = new float[]{7.5F, 22.0F, 8.5F};
            scale = new float[]{0.6F, 0.6F, 0.6F};
            break;
         case THIRD_PERSON_LEFT_HAND:
            rot = new float[]{0.0F, 90.0F, 180.0F};
            trans = new float[]{7.5F, 22.0F, 8.5F};
            scale = new float[]{0.6F, 0.6F, 0.6F};
            break;
         case FIRST_PERSON_RIGHT_HAND:
            rot = new float[]{-90.0F, -90.0F, -70.0F};
            trans = new float[]{11.0F, 26.0F, -3.5F};
            scale = new float[]{1.0F, 1.0F, 1.0F};
            break;
         case FIRST_PERSON_LEFT_HAND:
            rot = new float[]{-90.0F, 90.0F, 70.0F};
            trans = new float[]{0.0F, 26.0F, -3.5F};
            scale = new float[]{1.0F, 1.0F, 1.0F};
            break;
         case HEAD:
            rot = new float[]{0.0F, 0.0F, 0.0F};
            trans = new float[]{7.75F, 3.25F, 0.0F};
            scale = new float[]{1.0F, 1.0F, 1.0F};
            break;
         case GUI:
            rot = new float[]{-90.0F, 25.0F, 45.0F};
            trans = new float[]{15.45F, 15.0F, 5.0F};
            scale = new float[]{1.0F, 1.0F, 1.0F};
            break;
         case GROUND:
            rot = new float[]{0.0F, 0.0F, 180.0F};
            trans = new float[]{8.0F, 17.0F, 6.0F};
            scale = new float[]{0.5F, 0.5F, 0.5F};
            break;
         case FIXED:
            rot = new float[]{-90.0F, -180.0F, 0.0F};
            trans = new float[]{8.0F, 8.0F, -15.0F};
            scale = new float[]{1.0F, 1.0F, 1.0F};
      }

      poseStack.pushPose();
      // Translation comes first, then rotations about Z, Y and X in that order, then scale; each
      // step acts in the frame left by the one before, so changing the order moves the model. Zero
      // angles are skipped.
      poseStack.translate(trans[0] / 16.0F, trans[1] / 16.0F, trans[2] / 16.0F);
      if (rot[2] != 0.0F) {
         poseStack.mulPose(Axis.ZP.rotationDegrees(rot[2]));
      }

      if (rot[1] != 0.0F) {
         poseStack.mulPose(Axis.YP.rotationDegrees(rot[1]));
      }

      if (rot[0] != 0.0F) {
         poseStack.mulPose(Axis.XP.rotationDegrees(rot[0]));
      }

      poseStack.scale(scale[0], scale[1], scale[2]);
      BadgeCaseCrimsonModel model = this.getCaseModel();
      // One builder draws both the box and the lid, and it adds the enchantment glint when the
      // stack has foil.
      VertexConsumer builder = ItemRenderer.getFoilBufferDirect(buffer, model.renderType(BadgeCaseCrimsonModel.TEXTURE), false, stack.hasFoil());
      ModelPart upPart = model.getUp();
      boolean upVisible = upPart.visible;
      // Hiding the lid keeps the box render from drawing it, since the lid is drawn separately
      // below with its own rotation; its earlier visibility is restored right after.
      upPart.visible = false;
      model.getBadgeBox().render(poseStack, builder, packedLight, packedOverlay, -1);
      upPart.visible = upVisible;
      poseStack.pushPose();
      // Enters the box's local frame so the hinge offsets below are relative to the box.
      model.getBadgeBox().translateAndRotate(poseStack);
      // Rotate the lid around its hinge point
      poseStack.translate(0.03125F, -0.0625F, 0.1875F);
      // The surrounding translate, rotate and reverse translate turn the lid about the point
      // (0.03125, -0.0625, 0.1875), which is (0.5, -1, 3) pixels in the box frame.
      poseStack.mulPose(Axis.XP.rotationDegrees(lidRotation));
      poseStack.translate(-0.03125F, 0.0625F, -0.1875F);
      model.getUp().render(poseStack, builder, packedLight, packedOverlay, -1);
      poseStack.popPose();

      // Badges are placed in the box frame rather than the lid frame, so they stay put while the
      // lid moves; empty stacks and slots without a model part are skipped.
      for (int slotIndex = 0; slotIndex < actualSlots.size() && slotIndex < 8; slotIndex++) {
         ItemStack slotStack = actualSlots.get(slotIndex);
         if (!slotStack.isEmpty()) {
            ModelPart slotPart = model.getSlot(slotIndex);
            if (slotPart != null) {
               poseStack.pushPose();
               model.getBadgeBox().translateAndRotate(poseStack);
               slotPart.translateAndRotate(poseStack);
               // Turns the item a quarter turn about X and shrinks it from a full block to 1/16 of
               // a block to fit a slot.
               poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
               float badgeScale = 0.0625F;
               poseStack.scale(badgeScale, badgeScale, badgeScale);
               poseStack.translate(0.0F, 0.0F, 0.0F);
               // The model is resolved for the client level and player with seed 0, so overrides
               // based on those can apply.
               BakedModel badgeModel = mc.getItemRenderer().getModel(slotStack, mc.level, mc.player, 0);
               mc.getItemRenderer().render(slotStack, ItemDisplayContext.NONE, false, poseStack, buffer, packedLight, packedOverlay, badgeModel);
               poseStack.popPose();
            }
         }
      }

      // Closes the pose pushed before the context transform, leaving the caller's stack as it was.
      poseStack.popPose();
   }

   static {
      // Fill-count placeholders take entries from the start of this list only, so only the first
      // eight entries are ever shown.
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
