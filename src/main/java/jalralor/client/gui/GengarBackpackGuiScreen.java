/*
 * Draws the 176 by 226 panel for GengarBackpackGuiMenu: the base screen centres it and draws
 * slots, items and labels, and this class adds the background texture and the hovered-item
 * tooltip.
 */
package jalralor.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import jalralor.world.inventory.GengarBackpackGuiMenu;

public class GengarBackpackGuiScreen extends AbstractContainerScreen<GengarBackpackGuiMenu> {
	private static final ResourceLocation texture = ResourceLocation.parse("jalralor:textures/screens/gengar_backpack_gui.png");

	public GengarBackpackGuiScreen(GengarBackpackGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Bag rows at y 29, 65 and 101, inventory from y 145, hotbar at y 203. Each label sits 12 pixels above its first row.
		this.imageWidth = 176;
		this.imageHeight = 226;
		this.titleLabelY = 17;
		this.inventoryLabelY = 133;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// The tooltip is drawn after super.render so that it sits above the slots and items.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Unlike the shorter backpack screens, the panel is drawn from topPos with no upward
		// offset, because the title at y 17 already lies inside it.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}
}
