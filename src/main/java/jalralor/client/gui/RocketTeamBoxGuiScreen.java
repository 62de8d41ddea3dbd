/*
 * Draws the 240 by 246 panel for RocketTeamBoxGuiMenu: the base screen places slots, items and
 * labels, and this class adds the background texture and the hovered-item tooltip.
 */
package jalralor.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import jalralor.world.inventory.RocketTeamBoxGuiMenu;

public class RocketTeamBoxGuiScreen extends AbstractContainerScreen<RocketTeamBoxGuiMenu> {
	private static final ResourceLocation texture = ResourceLocation.parse("jalralor:textures/screens/rocket_team_box_gui.png");

	public RocketTeamBoxGuiScreen(RocketTeamBoxGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Box slots x 29-211 at y 63, 89 and 115, inventory x 40-200 from y 159, hotbar at y 222. Each label sits 12 pixels above its first row.
		this.imageWidth = 240;
		// The base screen centres the panel from these sizes. On a 427 by 240 window, leftPos is
		// (427 - 240) / 2 = 93 and topPos is (240 - 246) / 2 = -3, so the panel starts 3 pixels
		// above a window that short.
		this.imageHeight = 246;
		this.titleLabelY = 51;
		this.inventoryLabelY = 147;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}
}
