// Stand-in for the host's class net.minecraft.client.gui.screens.inventory.AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int titleLabelX = 8;
	protected int titleLabelY = 6;
	protected int inventoryLabelX = 8;
	protected int inventoryLabelY;
	protected final T menu;
	protected final Component playerInventoryTitle;
	protected int leftPos;
	protected int topPos;
	protected Slot hoveredSlot;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = Component.translatable("container.inventory");
		this.inventoryLabelY = imageHeight - 94;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Only labels follow the background here; the game also draws slots, items and the carried
		// stack.
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		hoveredSlot = findSlot(mouseX, mouseY);
		guiGraphics.pose().pushPose();
		guiGraphics.pose().translate(leftPos, topPos, 0.0F);
		renderLabels(guiGraphics, mouseX, mouseY);
		guiGraphics.pose().popPose();
	}

	@Override
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		renderBg(guiGraphics, partialTick, mouseX, mouseY);
	}

	protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(font, title, titleLabelX, titleLabelY, 4210752, false);
		guiGraphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 4210752, false);
	}

	protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
		if (hoveredSlot != null && hoveredSlot.hasItem())
			guiGraphics.renderTooltip(font, hoveredSlot.getItem(), x, y);
	}

	private Slot findSlot(double mouseX, double mouseY) {
		// Unlike the game, inactive slots are not skipped.
		for (Slot slot : menu.slots)
			if (mouseX >= leftPos + slot.x - 1 && mouseX < leftPos + slot.x + 17 && mouseY >= topPos + slot.y - 1 && mouseY < topPos + slot.y + 17)
				return slot;
		return null;
	}

	/** A click on a slot is applied to this menu and, as the server would, to the server player's open menu. */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (super.mouseClicked(mouseX, mouseY, button))
			return true;
		Slot slot = findSlot(mouseX, mouseY);
		if (slot == null)
			return false;
		// Every click is a PICKUP here; the game also tells apart shift-clicks, throws, drags and
		// double clicks.
		slotClicked(slot, slot.index, button, ClickType.PICKUP);
		return true;
	}

	protected void slotClicked(Slot slot, int slotId, int button, ClickType clickType) {
		LocalPlayer player = minecraft.player;
		// Applied directly to both menus here; the game sends the click to the server through the
		// game mode.
		menu.clicked(slotId, button, clickType, player);
		Player serverPlayer = player.serverPlayer();
		if (serverPlayer != null && serverPlayer.containerMenu.containerId == menu.containerId)
			serverPlayer.containerMenu.clicked(slotId, button, clickType, serverPlayer);
	}

	@Override
	public final void tick() {
		super.tick();
		containerTick();
	}

	protected void containerTick() {
	}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
		super.onClose();
	}

	@Override
	public T getMenu() {
		return menu;
	}
}
