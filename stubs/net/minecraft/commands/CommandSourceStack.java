// Stand-in for the host's class net.minecraft.commands.CommandSourceStack.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final List<Component> messages = new ArrayList<>();

    /** Stand-in constructor: a player (or null for the console) with a permission level. */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        // allowLogging is ignored here; Minecraft then also tells operators and the log.
        send(message.get());
    }

    public void sendFailure(Component message) {
        // Minecraft colors failures red; this sends the message unstyled.
        send(message);
    }

    private void send(Component message) {
        messages.add(message);
        if (player != null) player.sendSystemMessage(message);
    }

    /** Stand-in: every success and failure message sent to this source, in order. */
    public List<Component> getMessages() {
        return messages;
    }
}
