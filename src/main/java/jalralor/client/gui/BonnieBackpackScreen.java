package jalralor.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import jalralor.world.inventory.BonnieBackpackMenu;

public class BonnieBackpackScreen extends AbstractContainerScreen<BonnieBackpackMenu> {
	private static final ResourceLocation texture = ResourceLocation.parse("jalralor:textures/screens/bonnie_backpack.png");

	public BonnieBackpackScreen(BonnieBackpackMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Bag rows at y -17 and 1, inventory from y 45, hotbar at y 103. Each label sits 12 pixels above its first row.
		this.imageWidth = 176;
		this.imageHeight = 126;
		this.titleLabelY = -29;
		this.inventoryLabelY = 33;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The panel starts 35 pixels above topPos so that it also covers the title and the top row.
		guiGraphics.blit(texture, this.leftPos, this.topPos - 35, 0, 0, this.imageWidth, this.imageHeight + 35, this.imageWidth, this.imageHeight + 35);
	}
}
