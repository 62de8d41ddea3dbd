package jalralor.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import jalralor.world.inventory.BrockBackpackGuiMenu;

public class BrockBackpackGuiScreen extends AbstractContainerScreen<BrockBackpackGuiMenu> {
	private static final ResourceLocation texture = ResourceLocation.parse("jalralor:textures/screens/brock_backpack_gui.png");

	public BrockBackpackGuiScreen(BrockBackpackGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Bag rows at y -3, 33 and 69, inventory from y 109, hotbar at y 167. Each label sits 12 pixels above its first row.
		this.imageWidth = 176;
		this.imageHeight = 190;
		this.titleLabelY = -15;
		this.inventoryLabelY = 97;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The panel starts 21 pixels above topPos so that it also covers the title and the top row.
		guiGraphics.blit(texture, this.leftPos, this.topPos - 21, 0, 0, this.imageWidth, this.imageHeight + 21, this.imageWidth, this.imageHeight + 21);
	}
}
