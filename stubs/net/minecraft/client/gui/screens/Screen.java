// Stand-in for the host's class net.minecraft.client.gui.screens.Screen: keeps widgets and dispatches input to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener {
	protected final Component title;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	public int width;
	public int height;
	protected Minecraft minecraft;
	protected Font font;

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		children.clear();
		renderables.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	public List<? extends GuiEventListener> children() {
		return children;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		for (Renderable renderable : renderables)
			renderable.render(guiGraphics, mouseX, mouseY, partialTick);
	}

	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// No focus or drag state is set here, unlike the game.
		for (GuiEventListener child : List.copyOf(children))
			if (child.mouseClicked(mouseX, mouseY, button))
				return true;
		return false;
	}

	@Override
	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		// Each child is tried here; the game tries only the focused or hovered one.
		for (GuiEventListener child : List.copyOf(children))
			if (child.mouseReleased(mouseX, mouseY, button))
				return true;
		return false;
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		for (GuiEventListener child : List.copyOf(children))
			if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY))
				return true;
		return false;
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Only Escape is handled; the game also moves focus with Tab and forwards keys to the
		// focused child.
		if (keyCode == 256 && shouldCloseOnEsc()) {
			onClose();
			return true;
		}
		return false;
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}

	public void tick() {
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	public void removed() {
	}
}
