package jalralor.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import jalralor.world.inventory.SerenaBackpackGUIMenu;

public class SerenaBackpackGUIScreen extends AbstractContainerScreen<SerenaBackpackGUIMenu> {
	private static final ResourceLocation texture = ResourceLocation.parse("jalralor:textures/screens/serena_backpack_gui.png");

	public SerenaBackpackGUIScreen(SerenaBackpackGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Bag rows at y -1 and 17, inventory from y 45, hotbar at y 103. Each label sits 12 pixels above its first row.
		this.imageWidth = 176;
		this.imageHeight = 126;
		this.titleLabelY = -13;
		this.inventoryLabelY = 33;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The panel starts 19 pixels above topPos so that it also covers the title and the top row.
		guiGraphics.blit(texture, this.leftPos, this.topPos - 19, 0, 0, this.imageWidth, this.imageHeight + 19, this.imageWidth, this.imageHeight + 19);
	}
}
