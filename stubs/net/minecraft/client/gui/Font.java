// Stand-in for the host's class net.minecraft.client.gui.Font (fixed-width glyphs, nothing drawn).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public int width(String text) {
		return text.length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}
}
