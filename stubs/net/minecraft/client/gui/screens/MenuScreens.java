// Stand-in for the host's class net.minecraft.client.gui.screens.MenuScreens: menu type -> screen constructor.
package net.minecraft.client.gui.screens;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

	public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		if (SCREENS.putIfAbsent(type, factory) != null)
			throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
	}

	/** Stand-in accessor: the registered screen constructors by menu type. */
	public static Map<MenuType<?>, ScreenConstructor<?, ?>> screens() {
		return SCREENS;
	}

	/**
	 * Opens the registered screen for a menu. The menu is the client player's containerMenu when it
	 * already has this id and type (built from the server's extra data), else type.create(id, inventory).
	 */
	@SuppressWarnings("unchecked")
	public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
		ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
		if (constructor == null)
			return;
		Inventory inventory = minecraft.player.getInventory();
		AbstractContainerMenu current = minecraft.player.containerMenu;
		T menu = current != null && current.containerId == containerId && current.getType() == type ? (T) current : type.create(containerId, inventory);
		Screen screen = constructor.create(menu, inventory, title);
		minecraft.player.containerMenu = menu;
		minecraft.setScreen(screen);
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
		U create(T menu, Inventory inventory, Component title);
	}
}
