/*
 * Draws the CaseGuiMenu screen at the base class's default 176 by 166 size, and adds a full-panel
 * background texture and the hovered-item tooltip to what the base screen draws.
 */
package jalralor.client.gui.cases;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import jalralor.world.inventory.cases.CaseGuiMenu;

public class CaseScreen extends AbstractContainerScreen<CaseGuiMenu> {
	private static final ResourceLocation texture = ResourceLocation.parse("jalralor:textures/screens/case_collector.png");

	public CaseScreen(CaseGuiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Badge rows at y 20 and 38, inventory from y 84, hotbar at y 142: the default 176 by 166 size and label places fit.
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// imageWidth and imageHeight are never set in this class, so the whole texture is mapped
		// onto the inherited 176 by 166 panel, and art made for another size would be scaled.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}
}
