/*
 * Drives the sewing machine crafting screen, where the player browses three fixed item lists
 * (backpacks, hats, outfits), sees the selected item spin as a 3D preview with its required
 * materials, and sends a craft request to the server. `init` computes a shrink factor so the
 * 241x242 panel fits small windows. `render` applies that scale to the pose stack, and every mouse
 * handler maps raw coordinates back through `adjustMouseX`/`adjustMouseY`, so widgets keep
 * unscaled positions. `currentCategoryItems`, `currentItemIndex` and `scrollOffs` form the shared
 * selection state. Category buttons, prev/next buttons and scroll input write that state, and
 * `renderLabels`, `renderMaterialTooltip` and `mouseScrolled` read it each frame.
 * `attemptCraftItem` checks a client-side cooldown and the player's materials before sending
 * `CraftItemPacket`.
 */
package jalralor.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import jalralor.block.entity.SewingMachineBlockEntity;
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
import jalralor.network.CraftItemPacket;
import jalralor.recipe.CraftingRecipeService;
import jalralor.world.inventory.SewingMachineGUIMenu;

public class SewingMachineGUIScreen extends AbstractContainerScreen<SewingMachineGUIMenu> {

	/**
	 * Player taken from the menu; material counts for the slot tints, tooltips and the craft check
	 * are read from this player's inventory.
	 */
	private final Player entity;
	/**
	 * Read only by the null guard in `renderLabels`, which skips all label drawing when it is
	 * absent.
	 */
	private final SewingMachineBlockEntity blockEntity;

	/**
	 * Preview spin angle in degrees, shared by the backpack and armor preview paths and advanced
	 * once per drawn frame; it wraps back to 0 on reaching 360.
	 */
	private float rotationAngle = 0;
	
	/**
	 * Starts at 0, so the first craft is never blocked: the current millisecond time minus 0 far
	 * exceeds the cooldown.
	 */
	private long lastCraftTime = 0;
    /**
     * Minimum gap in milliseconds between two accepted craft requests from this screen instance.
     */
    private static final long COOLDOWN_PERIOD_MS = 4000;
	private boolean isCrafting = false;
	private long craftStartTime = 0;
	private int craftDuration = 3000; 
	private boolean showCraftingParticles = false;
	
	/**
	 * At most 1.0; stays 1.0 when the panel fits, which lets the mouse-mapping methods return
	 * coordinates unchanged.
	 */
	private float guiScaleFactor = 1.0f;
	/**
	 * Screen position where the scaled panel's top-left corner is drawn; `leftPos`/`topPos` keep
	 * the unscaled position that widgets and hit tests use.
	 */
	private int scaledLeftPos;
	private int scaledTopPos;

	private static final ResourceLocation GUI_TEXTURE = ResourceLocation
			.parse("jalralor:textures/screens/pokefashion_workshop_gui.png");
	
	/**
	 * Scroll position of the material grid as a fraction from 0 (top) to 1 (bottom); the thumb,
	 * the visible grid rows and the tooltip hit tests all derive from it.
	 */
	private float scrollOffs = 0.0f;
    /**
     * True while a left-button drag that began on the scroll track is in progress; cleared on left
     * release.
     */
    private boolean scrolling = false;

	/**
	 * Scroll track geometry in panel pixels relative to `leftPos`/`topPos`; the thumb can travel
	 * 14 - 4 = 10 pixels.
	 */
	private static final int SCROLL_TRACK_X = 225;
	private static final int SCROLL_TRACK_Y = 94;
	private static final int SCROLL_TRACK_WIDTH = 2;
	private static final int SCROLL_TRACK_HEIGHT = 14;
	private static final int SCROLL_THUMB_HEIGHT = 4;
	
	/**
	 * List order is the browse order for prev/next. `render3DModel` detects the backpack category
	 * by identity with this exact list instance, so it must not be swapped for a copy.
	 */
	private final List<Item> backpackItems = Arrays.asList(JalralorModItems.TRAINER_BACKPACK.get(),
			JalralorModItems.TRAINER_BACKPACK_YELLOW.get(), JalralorModItems.TRAINER_BACKPACK_RED.get(),
			JalralorModItems.TRAINER_BACKPACK_PINK.get(), JalralorModItems.MISTYS_BACKPACK.get(),
			JalralorModItems.BROCKS_BACKPACK.get(), JalralorModItems.BONNIE_WAIST_BAG.get(),
			JalralorModItems.SERENA_BACKPACK.get(), JalralorModItems.ASH_KETCHUM_BACKPACK.get(),
			JalralorModItems.ASH_BACKPACK_KALOS.get(), JalralorModItems.CHARMANDER_BACKPACK.get(),
			JalralorModItems.GENGAR_BACKPACK.get(), JalralorModItems.RED_BACKPACK.get());

	private final List<Item> hatItems = Arrays.asList(JalralorModItems.ASH_KETCHUM_INDIGO_LEAGUE_HAT.get(),
			JalralorModItems.SIR_AARON_HAT.get(), JalralorModItems.ASH_KETCHUM_SINNOH_LEAGUE_HAT.get(),
			JalralorModItems.ASH_KETCHUM_HOENN_LEAGUE_HAT.get(), JalralorModItems.ASH_KETCHUM_UNOVA_LEAGUE_HAT.get(),
			JalralorModItems.ASH_KETCHUM_KALOS_LEAGUE_HAT.get(), JalralorModItems.ASH_KETCHUM_ALOLA_LEAGUE_HAT.get(),
			JalralorModItems.ASH_KETCHUM_GALAR_LEAGUE_HAT.get(), JalralorModItems.ASH_KETCHUM_I_CHOOSE_YOU_HAT.get(),
			JalralorModItems.PIKACHU_HAT.get(), JalralorModItems.BULBASAUR_HAT.get(), JalralorModItems.EEVEE_HAT.get(),
			JalralorModItems.SQUIRTLE_HAT.get(), JalralorModItems.SNORLAX_HAT.get(),
			JalralorModItems.PIKACHU_NEW_YEAR_HELMET.get(), JalralorModItems.PIKACHU_NEW_YEAR_SHINY_HELMET.get(),
			JalralorModItems.EEVEE_NEW_YEAR_HELMET.get(), JalralorModItems.EEVEE_NEW_YEAR_SHINY_HELMET.get(),
			JalralorModItems.NINETALES_HELMET.get(), JalralorModItems.NINETALES_SHINY_HELMET.get(),
			JalralorModItems.ALOLA_NINETALES_HELMET.get(), JalralorModItems.ALOLA_NINETALES_SHINY_HELMET.get(),
			JalralorModItems.LEON_HAT.get(), JalralorModItems.FRIEDE_GLASSES.get(), JalralorModItems.CAPTAIN_HAT.get(),
			JalralorModItems.SERENA_HELMET.get(), JalralorModItems.SERENA_GALAR_HELMET.get(),
			JalralorModItems.ROCKET_TEAM_HAT.get(), JalralorModItems.HARD_HELMET.get(), JalralorModItems.ALIANS_SCRAF.get(),
			JalralorModItems.KORRINA_HELMET.get(), JalralorModItems.KORRINA_SKATE_HELMET.get(), JalralorModItems.POLICE_HAT.get(),
			JalralorModItems.NURSE_HELMET.get(), JalralorModItems.CHARMANDER_RACER_HELMET.get(), JalralorModItems.SQUIRTLE_RACER_HELMET.get(), JalralorModItems.JIGGLYPUFF_RACER_HELMET.get(),
			JalralorModItems.PIKACHU_RACER_HELMET.get(), JalralorModItems.MEOWTH_RACER_HELMET.get(), JalralorModItems.EEVEE_RACER_HELMET.get(),
			JalralorModItems.GASTLY_RACER_HELMET.get(), JalralorModItems.BULBASAUR_RACER_HELMET.get()
			);

	private final List<Item> outfitItems = Arrays.asList(JalralorModItems.ASH_KETCHUM_CLOTH_CHESTPLATE.get(),
			JalralorModItems.ASH_KETCHUM_INDIGO_GLOVES.get(), JalralorModItems.ASH_KETCHUM_CLOTH_JACKET.get(),
			JalralorModItems.ASH_KETCHUM_CLOTH_LEGGINGS.get(), JalralorModItems.ASH_KETCHUM_CLOTH_BOOTS.get(),
			JalralorModItems.ASH_KETCHUM_SINNOH_CHESTPLATE.get(), JalralorModItems.ASH_KETCHUM_SINNOH_GLOVES.get(),
			JalralorModItems.ASH_KETCHUM_SINNOH_JACKET.get(), JalralorModItems.ASH_KETCHUM_SINNOH_LEGGINGS.get(),
			JalralorModItems.ASH_KETCHUM_SINNOH_BOOTS.get(), JalralorModItems.ASH_KETCHUM_HOENN_JACKET.get(),
			JalralorModItems.ASH_KETCHUM_HOENN_GLOVES.get(), JalralorModItems.ASH_KETCHUM_HOENN_LEGGINGS.get(),
			JalralorModItems.ASH_KETCHUM_HOENN_BOOTS.get(), JalralorModItems.ASH_KETCHUM_UNOVA_CHESTPLATE.get(),
			JalralorModItems.ASH_KETCHUM_UNOVA_GLOVES.get(), JalralorModItems.ASH_KETCHUM_UNOVA_JACKET.get(),
			JalralorModItems.ASH_KETCHUM_UNOVA_LEGGINGS.get(), JalralorModItems.ASH_KETCHUM_UNOVA_BOOTS.get(),
			JalralorModItems.ASH_KETCHUM_KALOS_CHESTPLATE.get(), JalralorModItems.ASH_KETCHUM_KALOS_GLOVES.get(),
			JalralorModItems.ASH_KETCHUM_KALOS_JACKET.get(), JalralorModItems.ASH_KETCHUM_KALOS_LEGGINGS.get(),
			JalralorModItems.ASH_KETCHUM_KALOS_BOOTS.get(), JalralorModItems.ASH_KETCHUM_ALOLA_CHESTPLATE.get(),
			JalralorModItems.ASH_KETCHUM_ALOLA_LEGGINGS.get(), JalralorModItems.ASH_KETCHUM_ALOLA_BOOTS.get(),
			JalralorModItems.ASH_KETCHUM_GALAR_CHESTPLATE.get(), JalralorModItems.ASH_KETCHUM_GALAR_JACKET.get(),
			JalralorModItems.ASH_KETCHUM_GALAR_LEGGINGS.get(), JalralorModItems.ASH_KETCHUM_GALAR_BOOTS.get(),
			JalralorModItems.SIR_AARON_CHESTPLATE.get(), JalralorModItems.SIR_AARON_LEGGINGS.get(),
			JalralorModItems.SIR_AARON_BOOTS.get(), JalralorModItems.RED_CLOTH_CHESTPLATE.get(),
			JalralorModItems.RED_CLOTH_JACKET.get(), JalralorModItems.RED_CLOTH_LEGGINGS.get(),
			JalralorModItems.RED_CLOTH_BOOTS.get(), JalralorModItems.GARY_OAK_CLOTH_NINTENDO_CHESTPLATE.get(),
			JalralorModItems.GARY_OAK_CLOTH_NINTENDO_LEGGINGS.get(), JalralorModItems.GARY_OAK_CLOTH_NINTENDO_BOOTS.get(),
			JalralorModItems.GARY_OAK_CLOTH_CHESTPLATE.get(), JalralorModItems.GARY_OAK_CLOTH_LEGGINGS.get(),
			JalralorModItems.GARY_OAK_CLOTH_BOOTS.get(), JalralorModItems.GARY_OAK_CLOTH_JACKET.get(),
			JalralorModItems.GARY_OAK_CLOTH_GALAR_CHESTPLATE.get(), JalralorModItems.GARY_OAK_CLOTH_GALAR_LEGGINGS.get(), JalralorModItems.GARY_OAK_CLOTH_GALAR_BOOTS.get(),
			JalralorModItems.ORLA_CLOTH_CHESTPLATE.get(), JalralorModItems.ORLA_GLOVES.get(), JalralorModItems.ORLA_BELT.get(), 
			JalralorModItems.ORLA_CLOTH_LEGGINGS.get(), JalralorModItems.ORLA_CLOTH_BOOTS.get(), JalralorModItems.STEVEN_STONE_CLOTH_CHESTPLATE.get(), 
			JalralorModItems.STEVEN_STONE_CLOTH_JACKET.get(), JalralorModItems.STEVEN_STONE_CLOTH_VEST.get(), 
			JalralorModItems.STEVEN_STONE_CLOTH_TIE.get(), JalralorModItems.STEVEN_STONE_CLOTH_LEGGINGS.get(),
			JalralorModItems.STEVEN_STONE_CLOTH_BOOTS.get(), JalralorModItems.FRIEDE_CLOTH_CHESTPLATE.get(),
			JalralorModItems.FRIEDE_CLOTH_JACKET.get(), JalralorModItems.FRIEDE_CLOTH_BELT.get(), JalralorModItems.FRIEDE_CLOTH_LEGGINGS.get(), 
			JalralorModItems.FRIEDE_CLOTH_BOOTS.get(), JalralorModItems.SNORLAX_CLOTH.get(), JalralorModItems.OVERALLS.get()
			);

	
	/**
	 * Index into `currentCategoryItems`; reset to 0 on every category change and wrapped at both
	 * ends by the prev/next buttons.
	 */
	private int currentItemIndex = 0;
	/**
	 * Always one of the three list fields, assigned by reference in `selectCategory`.
	 */
	private List<Item> currentCategoryItems = backpackItems;
	/**
	 * Category key that decides which tab button draws its dark (selected) texture.
	 */
	private String currentCategory = "backpack";

	private ImageButton btnPrev, btnNext, btnAssemble, btnCloth, btnHat, btnBackpack;

	/**
	 * The 241x242 size is set before `init`, so the base class centers `leftPos`/`topPos` on the
	 * full-size panel and the scaling in `init` can shrink from it.
	 */
	public SewingMachineGUIScreen(SewingMachineGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.entity = container.entity;
		this.blockEntity = container.getBlockEntity();
		this.imageWidth = 241;
		this.imageHeight = 242;
	}

	// Maps a screen coordinate into the unscaled GUI space used by the widgets.
	private double adjustMouseX(double mouseX) {
        // Inverse of the pose transform in `render`: subtract the scaled origin, divide by the
        // scale, and add the unscaled origin. Example with scale 0.5, `scaledLeftPos` 100,
        // `leftPos` 40: a mouse at x 150 maps to 50 / 0.5 + 40 = 140.
        if (guiScaleFactor == 1.0f) return mouseX;
        return (mouseX - scaledLeftPos) / guiScaleFactor + leftPos;
    }
    
    /**
     * Same inverse mapping on the vertical axis, using `scaledTopPos` and `topPos`.
     */
    private double adjustMouseY(double mouseY) {
        if (guiScaleFactor == 1.0f) return mouseY;
        return (mouseY - scaledTopPos) / guiScaleFactor + topPos;
    }
    
    /**
     * Left empty so `super.render` adds no background of its own; `render` draws the dimming
     * gradient and panel texture itself.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }
    
    /**
     * Empty because the panel texture is blitted in `render` under the scale transform rather than
     * here.
     */
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Dims the whole screen in raw coordinates before any scaling, so the gradient covers the
        // full window even when the panel is shrunk.
        guiGraphics.fillGradient(0, 0, this.width, this.height, -1072689136, -804253680);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        
        // Everything from here to the matching pop is drawn in unscaled panel coordinates and
        // mapped onto the shrunk panel.
        guiGraphics.pose().pushPose();
        
        // Moves `leftPos`/`topPos` onto `scaledLeftPos`/`scaledTopPos`: shift the panel origin to
        // 0, scale, then move to the scaled origin. Read bottom-up, that is the order the matrix
        // applies to points.
        if (guiScaleFactor != 1.0f) {
            guiGraphics.pose().translate(scaledLeftPos, scaledTopPos, 0);
            guiGraphics.pose().scale(guiScaleFactor, guiScaleFactor, 1.0f);
            guiGraphics.pose().translate(-leftPos, -topPos, 0);
        }
        
        // Widgets and slot hit tests live in unscaled space, so the mouse is mapped before
        // `super.render` and the tooltip calls receive it.
        int adjMouseX = (int) adjustMouseX(mouseX);
        int adjMouseY = (int) adjustMouseY(mouseY);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        guiGraphics.blit(GUI_TEXTURE, leftPos, topPos, 0, 0, 241, 242, 241, 242);
        
        int scrollAbsX = leftPos + SCROLL_TRACK_X;
        int scrollAbsY = topPos + SCROLL_TRACK_Y;
        // The thumb moves by `travel` times `scrollOffs`; for example, `scrollOffs` 0.5 gives 10 *
        // 0.5 = 5 pixels below the top of the track.
        int travel = SCROLL_TRACK_HEIGHT - SCROLL_THUMB_HEIGHT;
        int thumbY = scrollAbsY + (int)(travel * scrollOffs);
        // Hover tests only the thumb's current 2x4 rectangle, while a click anywhere on the track
        // starts dragging in `mouseClicked`.
        boolean isHovered = adjMouseX >= scrollAbsX && adjMouseX < scrollAbsX + SCROLL_TRACK_WIDTH
                         && adjMouseY >= thumbY && adjMouseY < thumbY + SCROLL_THUMB_HEIGHT;
        // The dark thumb stays shown during a drag even after the cursor leaves the thumb.
        ResourceLocation scrollTex = (isHovered || scrolling)
                ? ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_scroll_bar_dark.png")
                : ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_scroll_bar.png");
        guiGraphics.blit(scrollTex, scrollAbsX, thumbY, 0, 0, SCROLL_TRACK_WIDTH, SCROLL_THUMB_HEIGHT,
                         SCROLL_TRACK_WIDTH, SCROLL_THUMB_HEIGHT);

        // `super.render` draws slots, widgets and labels; `renderLabels` runs from within it and
        // draws the material grid and the 3D preview.
        super.render(guiGraphics, adjMouseX, adjMouseY, partialTicks);
        this.renderTooltip(guiGraphics, adjMouseX, adjMouseY);
        // Drawn after the slot tooltip, so a material tooltip appears on top when both apply.
        this.renderMaterialTooltip(guiGraphics, adjMouseX, adjMouseY);
        
        
        // Restores the pose pushed above, so no scaling leaks into later drawing.
        guiGraphics.pose().popPose();
    }
	
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mx, int my) {
		// The base class has already translated the pose by `leftPos`/`topPos` before calling this
		// method, so slot coordinates below are panel-relative.
		if(this.entity == null || this.blockEntity == null) return;
		Item selectedItem = currentCategoryItems.get(currentItemIndex);
		List<ItemStack> mats = CraftingRecipeService.getRequiredMaterials(selectedItem);

		int totalSlots = mats.size();
		int columns = 4;
		// The materials form a grid four columns wide; for example, 13 materials make ceil(13 / 4)
		// = 4 rows.
		int totalRows = (int) Math.ceil((float) totalSlots / columns);

		int visibleRows = 2;
		int maxScrollableRows = Math.max(0, totalRows - visibleRows);
		// Picks the first visible row from the scroll fraction. With 4 rows, 2 of them can scroll,
		// so `scrollOffs` 0.5 gives row 1 and shows materials 4 to 11.
		int startRow = (int) (this.scrollOffs * maxScrollableRows);
		int startIndex = startRow * columns;
		int displaySlots = 8;

		for (int i = 0; i < displaySlots; i++) {
			int currentIndex = startIndex + i;
			// Stops at the end of the list, so a short list leaves the remaining display slots
			// blank.
			if (currentIndex >= totalSlots) break;

			ItemStack stack = mats.get(currentIndex);
			// An empty stack keeps its grid cell but draws nothing, so the cells after it do not
			// shift.
			if (stack.isEmpty()) continue;

			int dispRow = i / columns;
			int dispCol = i % columns;
			// Cells sit on an 18-pixel grid starting at panel (153, 54), with the item drawn 1
			// pixel inside each cell.
			int slotX = 153 + (dispCol * 18);
			int slotY = 54 + (dispRow * 18);

			int have = CraftingRecipeService.getItemCount(this.entity, stack.getItem());
			boolean hasEnough = have >= stack.getCount();

			// A colored fill under the item marks a material the player does not yet own in the
			// required count.
			if (!hasEnough) guiGraphics.fill(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 1946091520);
			guiGraphics.renderItem(stack, slotX + 1, slotY + 1);
			guiGraphics.renderItemDecorations(font, stack, slotX + 1, slotY + 1);
		}
		// The preview is drawn here, under the base class's panel translation, so (25, 65) is
		// relative to the panel.
		render3DModel(guiGraphics, 25, 65);
	}


    /**
     * Repeats the grid layout of `renderLabels` to find which material cell is under the mouse and
     * shows its name plus an owned/needed count. It gets absolute coordinates, so it adds
     * `leftPos`/`topPos` itself. Any layout change must be made in both methods.
     */
    private void renderMaterialTooltip(GuiGraphics guiGraphics, int mx, int my) {
        if (this.entity == null) return;
        // Skips drawing when the index is outside the current list, for example while a list is
        // empty.
        if (currentItemIndex < 0 || currentItemIndex >= currentCategoryItems.size()) return;
        List<ItemStack> mats = CraftingRecipeService.getRequiredMaterials(currentCategoryItems.get(currentItemIndex));
        int totalSlots = mats.size();
        int columns = 4;
        int totalRows = (int) Math.ceil((float) totalSlots / columns);
        int visibleRows = 2;
        int maxScrollableRows = Math.max(0, totalRows - visibleRows);
        int startRow = (int) (this.scrollOffs * maxScrollableRows);
        int startIndex = startRow * columns;
        int displaySlots = 8;
        for (int i = 0; i < displaySlots; i++) {
            int currentIndex = startIndex + i;
            if (currentIndex >= totalSlots) break;
            ItemStack stack = mats.get(currentIndex);
            if (stack.isEmpty()) continue;
            int dispRow = i / columns;
            int dispCol = i % columns;
            int slotX = this.leftPos + 153 + (dispCol * 18);
            int slotY = this.topPos + 54 + (dispRow * 18);
            // Hit area is the 16x16 item area inside the cell, matching where `renderLabels` draws
            // the item.
            if (mx >= slotX + 1 && mx < slotX + 17 && my >= slotY + 1 && my < slotY + 17) {
                int have = CraftingRecipeService.getItemCount(this.entity, stack.getItem());
                int need = stack.getCount();
                List<Component> tooltip = new ArrayList<>();
                tooltip.add(stack.getHoverName());
                // The count line turns green when owned ≥ needed and red otherwise, following the
                // same rule as the slot tint.
                tooltip.add(Component.translatable("gui.jalralor.sewing_machine.owned", have, need)
                        .withStyle(have >= need ? ChatFormatting.GREEN : ChatFormatting.RED));
                guiGraphics.renderComponentTooltip(this.font, tooltip, mx, my);
                // Cells do not overlap, so only one tooltip can apply and the search stops at the
                // first hit.
                return; 
            }
        }
    }
	/**
	 * Placement for a preview model: x and y are GUI-pixel offsets added to the preview anchor,
	 * and `scale` is applied uniformly to the model.
	 */
	public static class Transform {
		public float x, y, z, scale;

		public Transform(float x, float y, float z, float scale) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.scale = scale;
		}
	}

	/**
	 * Per-item overrides are checked first and, for any other item, fall back to a placement
	 * chosen by equipment slot. For example, a plain head item gets y 65 at scale 30, so from the
	 * anchor at y 65 it is drawn at panel y 130.
	 */
	private Transform getCustomTransform(Item item, EquipmentSlot slot) {
		if (item == JalralorModItems.SIR_AARON_CHESTPLATE.get())
			return new Transform(0, 26, 0, 25);
		if (item == JalralorModItems.OVERALLS.get())
			return new Transform(0, 24, 0, 23);
		if (item == JalralorModItems.SNORLAX_CLOTH.get())
			return new Transform(0, 30, 0, 23);
		if (item == JalralorModItems.ALIANS_SCRAF.get())
			return new Transform(0, 50, 0, 30);
		if (item == JalralorModItems.CHARMANDER_RACER_HELMET.get() || item == JalralorModItems.SQUIRTLE_RACER_HELMET.get() 
		    || item == JalralorModItems.JIGGLYPUFF_RACER_HELMET.get() || item == JalralorModItems.PIKACHU_RACER_HELMET.get() 
		    || item == JalralorModItems.MEOWTH_RACER_HELMET.get() || item == JalralorModItems.EEVEE_RACER_HELMET.get() 
		    || item == JalralorModItems.GASTLY_RACER_HELMET.get() || item == JalralorModItems.BULBASAUR_RACER_HELMET.get())
		    return new Transform(0, 55, 0, 30);
		
		// LEGS and FEET share the same placement; any slot not listed gets y 15.
		switch (slot) {
		case HEAD:
			return new Transform(0, 65, 0, 30);
		case CHEST:
			return new Transform(0, 40, 0, 30);
		case LEGS:
			return new Transform(0, 17, 0, 30);
		case FEET:
			return new Transform(0, 17, 0, 30);
		default:
			return new Transform(0, 15, 0, 30);
		}
	}

	/**
	 * Only the single item checked here gets a 20-pixel downward shift; all other backpacks use
	 * the anchor unshifted at scale 25.
	 */
	private Transform getBackpackTransform(Item item) {
		if (item == JalralorModItems.ASH_KETCHUM_BACKPACK.get())
			return new Transform(0, 20, 0, 25);
		return new Transform(0, 0, 0, 25);
	}

	
	/**
	 * Builds the matching backpack model from its baked layer and draws it with its texture under
	 * a rotating pose. Several items share one model class and differ only by texture. Any item
	 * without a branch falls back to a flat item icon at 2.5x.
	 */
	private void renderBackpackModel(GuiGraphics guiGraphics, ItemStack stack, float x, float y, float rotation) {
		Minecraft mc = Minecraft.getInstance();
		EntityModelSet modelSet = mc.getEntityModels();
		HierarchicalModel<?> model = null;
		ResourceLocation texture = null;
		Item item = stack.getItem();

		// A fresh model is baked from the entity model set on every call; nothing is cached
		// between frames.
		if (item == JalralorModItems.TRAINER_BACKPACK.get()) {
			model = new TrainerBackpackModel(modelSet.bakeLayer(TrainerBackpackModel.LAYER_LOCATION));
			texture = TrainerBackpackModel.TEXTURE;
		} else if (item == JalralorModItems.TRAINER_BACKPACK_RED.get()) {
			model = new TrainerBackpackModel(modelSet.bakeLayer(TrainerBackpackModel.LAYER_LOCATION));
			texture = TrainerBackpackModel.TEXTURE_RED;
		} else if (item == JalralorModItems.TRAINER_BACKPACK_YELLOW.get()) {
			model = new TrainerBackpackModel(modelSet.bakeLayer(TrainerBackpackModel.LAYER_LOCATION));
			texture = TrainerBackpackModel.TEXTURE_YELLOW;
		} else if (item == JalralorModItems.ASH_BACKPACK_KALOS.get()) {
			model = new AshKetchumBackpackKalosModel(modelSet.bakeLayer(AshKetchumBackpackKalosModel.LAYER_LOCATION));
			texture = AshKetchumBackpackKalosModel.TEXTURE;
		} else if (item == JalralorModItems.TRAINER_BACKPACK_PINK.get()) {
			model = new TrainerBackpackModel(modelSet.bakeLayer(TrainerBackpackModel.LAYER_LOCATION));
			texture = TrainerBackpackModel.TEXTURE_PINK;
		} else if (item == JalralorModItems.ASH_KETCHUM_BACKPACK.get()) {
			model = new AshKetchumBackpackModel(modelSet.bakeLayer(AshKetchumBackpackModel.LAYER_LOCATION));
			texture = AshKetchumBackpackModel.TEXTURE;
		} else if (item == JalralorModItems.BROCKS_BACKPACK.get()) {
			model = new BrockBackpackModel(modelSet.bakeLayer(BrockBackpackModel.LAYER_LOCATION));
			texture = BrockBackpackModel.TEXTURE;
		} else if (item == JalralorModItems.MISTYS_BACKPACK.get()) {
			model = new MistyBackpackModel(modelSet.bakeLayer(MistyBackpackModel.LAYER_LOCATION));
			texture = MistyBackpackModel.TEXTURE;
		} else if (item == JalralorModItems.SERENA_BACKPACK.get()) {
			model = new SerenaBackpackModel(modelSet.bakeLayer(SerenaBackpackModel.LAYER_LOCATION));
			texture = SerenaBackpackModel.TEXTURE;
		} else if (item == JalralorModItems.BONNIE_WAIST_BAG.get()) {
			model = new BonnieWaistBagModel(modelSet.bakeLayer(BonnieWaistBagModel.LAYER_LOCATION));
			texture = BonnieWaistBagModel.TEXTURE;
		} else if (item == JalralorModItems.CHARMANDER_BACKPACK.get()) {
			model = new CharmanderBackpackModel(modelSet.bakeLayer(CharmanderBackpackModel.LAYER_LOCATION));
			texture = CharmanderBackpackModel.TEXTURE;
		} else if (item == JalralorModItems.GENGAR_BACKPACK.get()) {
			model = new GengarBackpackModel(modelSet.bakeLayer(GengarBackpackModel.LAYER_LOCATION));
			texture = GengarBackpackModel.TEXTURE;
		} else if (item == JalralorModItems.RED_BACKPACK.get()) {
			model = new RedBackpackModel(modelSet.bakeLayer(RedBackpackModel.LAYER_LOCATION));
			texture = RedBackpackModel.TEXTURE;
		}

		// Both the model and the texture must be set; the if-chain sets them together, so either
		// both are null or neither is.
		if (model != null && texture != null) {
			// Called with null entity and zero inputs to put the model in a fixed pose.
			model.setupAnim(null, 0, 0, 0, 0, 0);
			guiGraphics.pose().pushPose();
			Transform transform = getBackpackTransform(item);
			// z 100 lifts the model above the panel texture. For the shifted item drawn from
			// anchor (25, 65), this translates to (50, 97, 100) before scaling.
			guiGraphics.pose().translate(x + 25 + transform.x, y + 12 + transform.y, 100);
			guiGraphics.pose().scale(transform.scale, transform.scale, transform.scale);
			// Applied after scaling, so the 1.35 is in model units, not pixels.
			guiGraphics.pose().translate(0, -1.35f, 0);
			guiGraphics.pose().mulPose(Axis.YP.rotationDegrees(rotation));
			guiGraphics.pose().mulPose(Axis.XP.rotationDegrees(12));
			MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();
			VertexConsumer consumer = buffer.getBuffer(model.renderType(texture));
			model.renderToBuffer(guiGraphics.pose(), consumer, 15728880, OverlayTexture.NO_OVERLAY,
					-1);
			// Flushes the shared buffer at once so the model is drawn before later GUI elements in
			// this frame.
			buffer.endBatch();
			guiGraphics.pose().popPose();
		} else {
			guiGraphics.pose().pushPose();
			guiGraphics.pose().translate(x + 25, y + 15, 100);
			guiGraphics.pose().scale(2.5f, 2.5f, 2.5f);
			guiGraphics.renderItem(stack, 0, 0);
			guiGraphics.pose().popPose();
		}
	}

	/**
	 * Chooses one of three preview paths for the selected item. Backpacks go through
	 * `renderBackpackModel`, non-armor items are drawn as an enlarged flat icon, and armor is worn
	 * by an invisible armor stand and drawn through the entity renderer. The backpack and armor
	 * paths advance `rotationAngle`.
	 */
	private void render3DModel(GuiGraphics guiGraphics, int x, int y) {
		if (currentItemIndex < 0 || currentItemIndex >= currentCategoryItems.size())
			return;

		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// A new one-item stack is made each frame from the selected item, not taken from any
		// inventory.
		ItemStack stack = new ItemStack(currentCategoryItems.get(currentItemIndex));

		// Identity comparison: true only while the backpack list instance is selected.
		if (currentCategoryItems == backpackItems) {
			renderBackpackModel(guiGraphics, stack, x, y, rotationAngle);
			// Backpacks spin at 1.5 degrees per frame; armor spins at 1.0, and the flat-icon path
			// does not advance the angle.
			rotationAngle += 1.5f; 
			if (rotationAngle >= 360)
				rotationAngle = 0;
			return;
		}

		// Items that are not `ArmorItem` have no equipment slot to place on the stand, so they get
		// the flat icon and no spin.
		if (!(stack.getItem() instanceof ArmorItem)) {
			guiGraphics.pose().pushPose();
			guiGraphics.pose().translate(x + 25, y + 15, 100);
			guiGraphics.pose().scale(2.5F, 2.5F, 2.5F);
			guiGraphics.renderItem(stack, 0, 0);
			guiGraphics.pose().popPose();
			return;
		}

		ArmorItem armorItem = (ArmorItem) stack.getItem();
		EquipmentSlot slot = armorItem.getEquipmentSlot();
		Item item = stack.getItem();

		guiGraphics.pose().pushPose();
		Transform transform = getCustomTransform(item, slot);
		// The slot or item transform decides height and size; z 100 keeps the model above the
		// panel.
		guiGraphics.pose().translate(x + 25 + transform.x, y + transform.y, 100);
		guiGraphics.pose().scale(transform.scale, transform.scale, transform.scale);

		// Tilts 10 degrees toward the viewer, spins around the vertical axis, then rolls 180
		// degrees so the entity, which is built with y up, appears upright on the y-down GUI.
		guiGraphics.pose().mulPose(Axis.XP.rotationDegrees(10));
		guiGraphics.pose().mulPose(Axis.YP.rotationDegrees(rotationAngle));
		guiGraphics.pose().mulPose(Axis.ZP.rotationDegrees(180));

		// Invisible armor stand used only to display the equipped armor piece.
		Minecraft minecraft = Minecraft.getInstance();
		// Created in the client level at the origin on every frame and never added to the world;
		// it only carries the armor to the renderer.
		ArmorStand armorStand = new ArmorStand(minecraft.level, 0, 0, 0);
		armorStand.setItemSlot(slot, stack);
		// Invisible, with no base plate or arms, so only the equipped armor piece is drawn.
		armorStand.setInvisible(true);
		armorStand.setNoBasePlate(true);
		armorStand.setNoGravity(true);
		armorStand.setShowArms(false);

		EntityRenderDispatcher renderDispatcher = minecraft.getEntityRenderDispatcher();
		MultiBufferSource.BufferSource bufferSource = minecraft.renderBuffers().bufferSource();

		// Drawn at the pose origin with yaw 0 and partial tick 1, so the pose stack alone controls
		// placement and spin.
		renderDispatcher.render(armorStand, 0, 0, 0, 0, 1, guiGraphics.pose(), bufferSource, 15728880);

		// Flushes the batched entity render before the pose is popped, while the transform still
		// applies.
		bufferSource.endBatch();
		guiGraphics.pose().popPose();
		rotationAngle += 1.0f;
		if (rotationAngle >= 360)
			rotationAngle = 0;
	}

	private void renderCraftProgress(GuiGraphics guiGraphics) {
		if (!isCrafting)
			return;
		long currentTime = System.currentTimeMillis();
		long elapsed = currentTime - craftStartTime;
		float progress = Math.min(1.0f, (float) elapsed / craftDuration);
		int barX = leftPos + 60, barY = topPos + 42, barWidth = 130, barHeight = 6;
		guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0x44000000);
		int progressWidth = (int) (barWidth * progress);
		guiGraphics.fill(barX, barY, barX + progressWidth, barY + barHeight, 0x55FF55);
		guiGraphics.hLine(barX, barX + barWidth, barY, 0xFFFFFFFF);
		guiGraphics.hLine(barX, barX + barWidth, barY + barHeight - 1, 0xFFFFFFFF);
		guiGraphics.vLine(barX, barY, barY + barHeight, 0xFFFFFFFF);
		guiGraphics.vLine(barX + barWidth - 1, barY, barY + barHeight, 0xFFFFFFFF);
		String progressText = String.format("%d%%", (int) (progress * 100));
		guiGraphics.drawString(font, progressText, barX + barWidth / 2 - font.width(progressText) / 2, barY - 10,
				0xFFFFFF, false);
	}

	private void renderCraftingParticles(GuiGraphics guiGraphics) {
		if (!showCraftingParticles)
			return;
		long currentTime = System.currentTimeMillis();
		int centerX = leftPos + 45, centerY = topPos + 65;
		for (int i = 0; i < 8; i++) {
			float angle = (float) (currentTime / 1000.0 * 2 + i * Math.PI / 4);
			float radius = 20 + (float) Math.sin(currentTime / 500.0 + i) * 10;
			int particleX = centerX + (int) (Math.cos(angle) * radius);
			int particleY = centerY + (int) (Math.sin(angle) * radius);
			int alpha = (int) (128 + Math.sin(currentTime / 300.0 + i * 1.5) * 64);
			int color = 0xFFFF55 | (alpha << 24);
			guiGraphics.fill(particleX - 2, particleY - 2, particleX + 2, particleY + 2, color);
		}
		int pulseAlpha = (int) (128 + Math.sin(currentTime / 400.0) * 64);
		int pulseColor = 0xFFFFFF | (pulseAlpha << 24);
		guiGraphics.fill(centerX - 4, centerY - 4, centerX + 4, centerY + 4, pulseColor);
	}


	/**
	 * Switches the item list and resets the index and scroll position, so the grid and preview
	 * start at the first item of the new category. A string with no case still updates
	 * `currentCategory` and resets the index, but keeps the previous list.
	 */
	private void selectCategory(String cat) {
		currentCategory = cat;
		switch (cat) {
			case "backpack":
				currentCategoryItems = backpackItems;
				break;
			case "hat":
				currentCategoryItems = hatItems;
				break;
			case "clothes":
				currentCategoryItems = outfitItems;
				break;
		}
		currentItemIndex = 0;
		this.scrollOffs = 0.0f;
		resetCraftingState();
	}

	private void resetCraftingState() {
		isCrafting = false;
		showCraftingParticles = false;
	}

	/**
	 * Checks the cooldown, then the player's materials, then records the craft time, plays the
	 * sewing sound and sends the item's registry id to the server. Each failing check shows a chat
	 * message and returns before any state changes.
	 */
	private void attemptCraftItem() {
		long currentTime = System.currentTimeMillis();
		long timeSinceLastCraft = currentTime - lastCraftTime;
		long remainingCooldown = COOLDOWN_PERIOD_MS - timeSinceLastCraft;
		
		// Example: 1500 ms after the last craft, 2500 ms remain, and the message shows 2500 / 1000
		// + 1 = 3 seconds. Integer division rounds down, so the +1 keeps the figure from reading 0
		// while time remains.
		if (remainingCooldown > 0) {
			minecraft.player.displayClientMessage(
					Component.translatable("message.jalralor.sewing_machine.cooldown",
							(remainingCooldown / 1000 + 1)),
					false);
			return;
		}
		// The index is kept within the current list by the prev/next wrap logic and by the reset
		// to 0 on category change.
		Item itemToCraft = currentCategoryItems.get(currentItemIndex);
		
		// A client-side check against the player's inventory. A failed check does not start the
		// cooldown, because `lastCraftTime` is set only after it passes.
		if (!CraftingRecipeService.hasRequiredMaterials(this.entity, itemToCraft)) {
			minecraft.player.displayClientMessage(
					Component.translatable("message.jalralor.sewing_machine.missing_materials"), false);
			return;
		}
		
		// Set before the packet is sent, so the cooldown starts even if the server later rejects
		// the request.
		lastCraftTime = currentTime;
		
		// Looks up the sound by id in the sound event registry and plays it as a UI sound at pitch
		// 1.
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT
				.get(ResourceLocation.parse("jalralor:sewing"));
		Minecraft.getInstance().getSoundManager()
				.play(SimpleSoundInstance.forUI(soundEvent, 1));
		// Only the registry id travels in the packet; the server side resolves the item from it.
		ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(itemToCraft);
		
		PacketDistributor.sendToServer(new CraftItemPacket(itemId));
	}
	
    /**
     * A left click inside the scroll track claims the event and starts a drag. All other clicks go
     * to the base class with mapped coordinates, so widget hit tests match their unscaled
     * positions.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        double adjustedMouseX = adjustMouseX(mouseX);
        double adjustedMouseY = adjustMouseY(mouseY);
        
        if (button == 0) {
			int scrollAbsX = leftPos + SCROLL_TRACK_X;
			int scrollAbsY = topPos + SCROLL_TRACK_Y;
			// The hit area is the whole 2x14 track, not only the thumb; clicking alone does not
			// move the offset, which changes on drag.
			if (adjustedMouseX >= scrollAbsX && adjustedMouseX < scrollAbsX + SCROLL_TRACK_WIDTH
             && adjustedMouseY >= scrollAbsY && adjustedMouseY < scrollAbsY + SCROLL_TRACK_HEIGHT) {
                this.scrolling = true; 
                return true;
            }
        }
        return super.mouseClicked(adjustedMouseX, adjustedMouseY, button);
    }
    
    /**
     * While dragging, the thumb center follows the mouse: offset = (mouseY - trackTop - 2) / 10,
     * clamped to 0..1. Example: a mouse 7 pixels below the track top gives (7 - 2) / 10 = 0.5.
     */
    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        double adjustedMouseX = adjustMouseX(mouseX);
        double adjustedMouseY = adjustMouseY(mouseY);
        
        if (this.scrolling) {
			int scrollAbsY = topPos + SCROLL_TRACK_Y;
			int travel = SCROLL_TRACK_HEIGHT - SCROLL_THUMB_HEIGHT;
			// Subtracting half the thumb height centers the thumb on the cursor instead of
			// aligning its top edge.
			this.scrollOffs = ((float)adjustedMouseY - scrollAbsY - (SCROLL_THUMB_HEIGHT / 2.0f)) / (float)travel;
            this.scrollOffs = Math.max(0.0f, Math.min(1.0f, this.scrollOffs));
            return true; 
        }
        return super.mouseDragged(adjustedMouseX, adjustedMouseY, button, dragX, dragY);
    }
    
    /**
     * Clears the drag on left release, then always forwards the event with mapped coordinates so
     * widgets still see the release.
     */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            this.scrolling = false;
        }
        return super.mouseReleased(adjustMouseX(mouseX), adjustMouseY(mouseY), button);
    }
	/**
	 * Wheel input moves the grid by one row per notch, and only when there are more than two rows.
	 * Example: 13 materials give 4 rows, 2 of them scrollable, so each notch changes `scrollOffs`
	 * by 0.5. With 2 rows or fewer, the event goes to the base class with its raw coordinates.
	 */
	@Override
	public boolean mouseScrolled(double mx_unadjusted, double my_unadjusted, double scrollX, double scrollY) {
		Item selectedItem = currentCategoryItems.get(currentItemIndex);
		List<ItemStack> mats = CraftingRecipeService.getRequiredMaterials(selectedItem);
		int totalSlots = mats.size();
		int columns = 4;
		int totalRows = (int) Math.ceil((float) totalSlots / columns);

		if (totalRows > 2 && scrollY != 0) {
			int maxScrollableRows = totalRows - 2;
			float scrollStep = 1.0f / maxScrollableRows;
			// A positive `scrollY` (wheel up) moves toward the top of the list.
			if (scrollY > 0) {
				this.scrollOffs -= scrollStep;
			} else {
				this.scrollOffs += scrollStep;
			}
			this.scrollOffs = Math.max(0.0f, Math.min(1.0f, this.scrollOffs));
			return true;
		}
		return super.mouseScrolled(mx_unadjusted, my_unadjusted, scrollX, scrollY);
	}
	
	/**
	 * Runs on open and on every window resize. After `super.init` sets `leftPos`/`topPos`, it fits
	 * the panel into the window minus a 16-pixel margin. It then rebuilds the six image buttons at
	 * unscaled panel positions, which line up on screen through the scaling in `render` and the
	 * mouse mapping.
	 */
	@Override
    public void init() {
        super.init();
        
        // Shrink the whole GUI when it does not fit on screen with a small margin.
        int screenMargin = 16;
        int availWidth = this.width - screenMargin;
        int availHeight = this.height - screenMargin;
        
        float scaleX = (float)availWidth / this.imageWidth;
        float scaleY = (float)availHeight / this.imageHeight;
        // Capped at 1.0 so the panel only shrinks. Example: a 200-pixel-high window gives 184 /
        // 242 ≈ 0.76 when height is the tighter limit.
        guiScaleFactor = Math.min(1.0f, Math.min(scaleX, scaleY));
        
        int renderedWidth = (int)(this.imageWidth * guiScaleFactor);
        int renderedHeight = (int)(this.imageHeight * guiScaleFactor);
        
        // Centers the shrunk panel; in the example above, about 183 rendered pixels in a 200-pixel
        // window gives `scaledTopPos` (200 - 183) / 2 = 8.
        this.scaledLeftPos = (this.width - renderedWidth) / 2;
        this.scaledTopPos = (this.height - renderedHeight) / 2;
        
        resetCraftingState();
        
        // The custom `renderWidget` replaces the sprite drawing, choosing the dark texture only
        // while hovered.
        this.btnPrev = new ImageButton(leftPos + 18, topPos + 123, 8, 8,
                new WidgetSprites(
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_denext.png"),
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_denext_dark.png")),
                e -> {
                    // Wraps from the first item to the last; in the 13-item backpack list, index 0
                    // goes to 12.
                    if (currentItemIndex > 0)
                        currentItemIndex--;
                    else
                        currentItemIndex = currentCategoryItems.size() - 1;
                    // A different item has a different material list, so the grid scroll goes back
                    // to the top.
                    this.scrollOffs = 0.0f;
                    resetCraftingState();
                }) {
            @Override
            public void renderWidget(GuiGraphics g, int mx, int my, float pt) {
                ResourceLocation tex = isHovered() ? ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_denext_dark.png")
                        : ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_denext.png");
                g.blit(tex, getX(), getY(), 0, 0, 8, 8, 8, 8);
            }
        };
        this.btnPrev.setTooltip(Tooltip.create(Component.translatable("gui.jalralor.sewing_machine.prev")));
        addRenderableWidget(this.btnPrev); 

        
        this.btnNext = new ImageButton(leftPos + 72, topPos + 123, 8, 8,
                new WidgetSprites(
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_next.png"),
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_next_dark.png")),
                e -> {
                    // Wraps from the last item back to index 0.
                    if (currentItemIndex < currentCategoryItems.size() - 1)
                        currentItemIndex++;
                    else
                        currentItemIndex = 0;
                    this.scrollOffs = 0.0f;
                    resetCraftingState();
                }) {
            @Override
            public void renderWidget(GuiGraphics g, int mx, int my, float pt) {
                ResourceLocation tex = isHovered() ? ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_next_dark.png")
                        : ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_next.png");
                g.blit(tex, getX(), getY(), 0, 0, 8, 8, 8, 8);
            }
        };
        this.btnNext.setTooltip(Tooltip.create(Component.translatable("gui.jalralor.sewing_machine.next")));
        addRenderableWidget(this.btnNext); 

        
        // Crafting goes through `attemptCraftItem`, which applies the cooldown and material checks
        // before anything is sent.
        this.btnAssemble = new ImageButton(leftPos + 83, topPos + 141, 75, 16,
                new WidgetSprites(ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble.png"),
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_dark.png")),
                e -> attemptCraftItem()) {
            @Override
            public void renderWidget(GuiGraphics g, int mx, int my, float pt) {
                String suffix = isHovered() ? "_dark" : "";
                ResourceLocation tex = ResourceLocation
                        .parse("jalralor:textures/screens/atlas/pokefashion_assemble" + suffix + ".png");
                g.blit(tex, getX(), getY(), 0, 0, 75, 16, 75, 16);
            }
        };
        this.btnAssemble.setTooltip(Tooltip.create(Component.translatable("gui.jalralor.sewing_machine.assemble")));
        addRenderableWidget(this.btnAssemble); 
        
        
        // Category tabs use the dark texture while hovered or while their category is selected, so
        // the current tab stays highlighted.
        this.btnBackpack = new ImageButton(leftPos + 10, topPos + 20, 65, 17,
		        new WidgetSprites(
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_backpack.png"),
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_backpack_dark.png")),
                e -> selectCategory("backpack")) {
            @Override
            public void renderWidget(GuiGraphics g, int mx, int my, float pt) {
                boolean sel = currentCategory.equals("backpack");
                boolean over = isHovered();
                ResourceLocation tex = (sel || over)
                        ? ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_backpack_dark.png")
                        : ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_backpack.png");
                g.blit(tex, getX(), getY(), 0, 0, 65, 17, 65, 17);
            }
        };
        this.btnBackpack.setTooltip(Tooltip.create(Component.translatable("gui.jalralor.sewing_machine.category.backpack")));
        addRenderableWidget(this.btnBackpack); 

        
        // Same tab pattern as the backpack button, selecting the "hat" list.
        this.btnHat = new ImageButton(leftPos + 87, topPos + 20, 65, 17,
		        new WidgetSprites(
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_hat.png"),
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_hat_dark.png")),
                e -> selectCategory("hat")) {
            @Override
            public void renderWidget(GuiGraphics g, int mx, int my, float pt) {
                boolean sel = currentCategory.equals("hat");
                boolean over = isHovered();
                ResourceLocation tex = (sel || over)
                        ? ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_hat_dark.png")
                        : ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_hat.png");
                g.blit(tex, getX(), getY(), 0, 0, 65, 17, 65, 17);
            }
        };
        this.btnHat.setTooltip(Tooltip.create(Component.translatable("gui.jalralor.sewing_machine.category.hat")));
        addRenderableWidget(this.btnHat); 

        
        // Same tab pattern, mapped to the "clothes" key and the outfit list.
        this.btnCloth = new ImageButton(leftPos + 164, topPos + 20, 65, 17,
		        new WidgetSprites(
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_cloth.png"),
                        ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_cloth_dark.png")),
                e -> selectCategory("clothes")) {
            @Override
            public void renderWidget(GuiGraphics g, int mx, int my, float pt) {
                boolean sel = currentCategory.equals("clothes");
                boolean over = isHovered();
                ResourceLocation tex = (sel || over)
                        ? ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_cloth_dark.png")
                        : ResourceLocation.parse("jalralor:textures/screens/atlas/pokefashion_assemble_cloth.png");
                g.blit(tex, getX(), getY(), 0, 0, 65, 17, 65, 17);
            }
        };
        this.btnCloth.setTooltip(Tooltip.create(Component.translatable("gui.jalralor.sewing_machine.category.clothes")));
        addRenderableWidget(this.btnCloth);
        
    }
}
