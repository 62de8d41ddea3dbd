// Stand-in for the host's class net.neoforged.neoforge.network.PacketDistributor: in-process delivery through the codec.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /**
     * Delivers only when a client and a server run in the same process; otherwise the payloads are
     * dropped without error, where NeoForge sends them over the connection.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (FMLEnvironment.dist != Dist.CLIENT || server == null || Minecraft.getInstance().player == null) return;
        ServerPlayer player = server.getPlayerList().getPlayer(Minecraft.getInstance().player.getUUID());
        deliver(PacketFlow.SERVERBOUND, player, payload, payloads);
    }

    /**
     * Only the player of the local client receives anything; any other player gets nothing, unlike
     * NeoForge, which sends to any connected player.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (localClientIs(player)) deliver(PacketFlow.CLIENTBOUND, Minecraft.getInstance().player, payload, payloads);
    }

    public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) for (ServerPlayer player : server.getPlayerList().getPlayers())
            if (player.serverLevel() == level) sendToPlayer(player, payload, payloads);
    }

    private static boolean localClientIs(ServerPlayer player) {
        return FMLEnvironment.dist == Dist.CLIENT && Minecraft.getInstance().player != null && Minecraft.getInstance().player.getUUID().equals(player.getUUID());
    }

    private static void deliver(PacketFlow flow, Player receiver, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(flow, receiver, payload);
        for (CustomPacketPayload p : payloads) deliver(flow, receiver, p);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(PacketFlow flow, Player receiver, CustomPacketPayload payload) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (registration == null || !(flow == PacketFlow.SERVERBOUND ? registration.toServer() : registration.toClient()))
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for " + flow);
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server != null ? server.registryAccess() : RegistryAccess.EMPTY);
        registration.codec().encode(buf, (T) payload);
        T decoded = registration.codec().decode(buf);
        registration.handler().handle(decoded, new Context(receiver, flow));
    }

    private record Context(Player player, PacketFlow flow) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            try {
                task.run();
                return CompletableFuture.completedFuture(null);
            } catch (Throwable t) {
                return CompletableFuture.failedFuture(t);
            }
        }

        @Override
        public void disconnect(Component reason) {
            // Only prints the reason; NeoForge closes the connection.
            System.err.println("[network] disconnect " + player + ": " + reason.getString());
        }
    }
}
