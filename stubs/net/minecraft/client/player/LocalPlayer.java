// Stand-in for the host's class net.minecraft.client.player.LocalPlayer.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class LocalPlayer extends AbstractClientPlayer {
	private final List<Component> messages = new ArrayList<>();

	public LocalPlayer(ClientLevel level, UUID uuid) {
		super(level, uuid, "Player");
	}

	@Override
	public void displayClientMessage(Component message, boolean actionBar) {
		messages.add(message);
	}

	/** Stand-in accessor: every message shown to this player, chat and action bar. */
	public List<Component> messages() {
		return messages;
	}

	/** Stand-in: the same player on the in-process server, or null. */
	public ServerPlayer serverPlayer() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		return server == null ? null : server.getPlayerList().getPlayer(getUUID());
	}

	/** Closes the menu here and its screen, then, as the close packet would, the server player's menu. */
	@Override
	public void closeContainer() {
		if (containerMenu != inventoryMenu)
			super.closeContainer();
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == this && minecraft.screen != null)
			minecraft.setScreen(null);
		ServerPlayer server = serverPlayer();
		if (server != null && server.containerMenu != server.inventoryMenu)
			server.closeContainer();
	}
}
