// Stand-in for the host's class net.minecraft.client.gui.GuiGraphics: keeps a real pose stack, draws nothing.
package net.minecraft.client.gui;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * All drawing methods here have empty bodies, so nothing reaches a buffer; only the pose stack
 * works as in the game.
 */
public class GuiGraphics {
	private final PoseStack pose = new PoseStack();

	/**
	 * Both arguments are ignored here.
	 */
	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
	}

	public PoseStack pose() {
		return pose;
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) {}

	public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {}

	public void hLine(int minX, int maxX, int y, int color) {}

	public void vLine(int x, int minY, int maxY, int color) {}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		return x + font.width(text);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return x + font.width(text);
	}

	public void renderItem(ItemStack stack, int x, int y) {}

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {}

	public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {}

	public void renderComponentTooltip(Font font, List<Component> tooltip, int mouseX, int mouseY) {}
}
