// Stand-in for the host's class net.neoforged.neoforge.client.extensions.common.ClientExtensionsManager.
package net.neoforged.neoforge.client.extensions.common;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public final class ClientExtensionsManager {
	public static final Map<Item, IClientItemExtensions> ITEMS = new LinkedHashMap<>();
}
