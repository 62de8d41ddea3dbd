// Stand-in for the host's class net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer server;
    private final List<Component> systemMessages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        systemMessages.add(message);
    }

    /** Stand-in: every system and client message sent to this player, in order. */
    public List<Component> getSystemMessages() {
        return systemMessages;
    }

    public boolean hasDisconnected() {
        // Always false here; the host reports whether the connection has dropped.
        return false;
    }

    @Override
    public boolean isSpectator() {
        // Always false here, while the host checks the player's game mode.
        return false;
    }

    /**
     * Builds the server menu; where a client runs, builds its menu from the same extra data through
     * the menu type's factory and opens the registered screen for it.
     */
    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
        extraData.accept(buf);
        if (FMLEnvironment.dist == Dist.CLIENT && Minecraft.getInstance().player != null) {
            openClientMenu(menu.getType(), provider.getDisplayName(), buf);
        }
        return OptionalInt.of(containerCounter);
    }

    private <T extends AbstractContainerMenu> void openClientMenu(MenuType<T> type, Component title, RegistryFriendlyByteBuf buf) {
        LocalPlayer clientPlayer = Minecraft.getInstance().player;
        clientPlayer.containerMenu = type.create(containerCounter, clientPlayer.getInventory(), buf);
        MenuScreens.create(type, Minecraft.getInstance(), containerCounter, title);
    }

    private net.minecraft.core.RegistryAccess registryAccess() {
        return server.registryAccess();
    }
}
