/*
 * Client screen for TrainerBackpackMenu that copies the menu's world, position and player when
 * built, sizes its panel at 174 by 189 and paints two textures as the background with no text
 * labels. The inherited render draws slots and items over renderBg, then the hovered slot's
 * tooltip is drawn last.
 */
package jalralor.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import jalralor.world.inventory.TrainerBackpackMenu;

public class TrainerBackpackScreen extends AbstractContainerScreen<TrainerBackpackMenu> {
	private final static HashMap<String, Object> guistate = TrainerBackpackMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public TrainerBackpackScreen(TrainerBackpackMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The screen is 174 by 189, which differs from the common 176 by 166 container size, so
		// slot positions in TrainerBackpackMenu have to fit this size.
		this.imageWidth = 174;
		this.imageHeight = 189;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("jalralor:textures/screens/backpack.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The shader color is reset to opaque white so that no tint left by earlier drawing colors
		// the panel, and blending is enabled so that transparent pixels in the second texture let
		// the first show through.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		// The second texture is 176 by 128 and is placed 1 pixel left of and 21 pixels above the
		// panel, so it covers part of the first texture and reaches above topPos.
		guiGraphics.blit(ResourceLocation.parse("jalralor:textures/screens/ashbackpack_gui.png"), this.leftPos - 1, this.topPos - 21, 0, 0, 176, 128, 176, 128);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// 256 is the GLFW code for Escape; the key closes the container here and is reported as
		// handled, so super.keyPressed never sees it.
		if (keyCode == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	public void containerTick() {
		super.containerTick();
	}

	/**
	 * Left empty, so neither the title nor the inventory label is drawn over the textures.
	 */
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void init() {
		super.init();
	}
}
