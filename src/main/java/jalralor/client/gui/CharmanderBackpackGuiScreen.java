package jalralor.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import jalralor.world.inventory.CharmanderBackpackGuiMenu;

public class CharmanderBackpackGuiScreen extends AbstractContainerScreen<CharmanderBackpackGuiMenu> {
	private static final ResourceLocation texture = ResourceLocation.parse("jalralor:textures/screens/charmander_backpack_gui.png");

	public CharmanderBackpackGuiScreen(CharmanderBackpackGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Bag rows at y 13, 49 and 85, inventory from y 129, hotbar at y 187. Each label sits 12 pixels above its first row.
		this.imageWidth = 176;
		this.imageHeight = 210;
		this.titleLabelY = 1;
		this.inventoryLabelY = 117;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The panel starts 5 pixels above topPos so that it also covers the title and the top row.
		guiGraphics.blit(texture, this.leftPos, this.topPos - 5, 0, 0, this.imageWidth, this.imageHeight + 5, this.imageWidth, this.imageHeight + 5);
	}
}
