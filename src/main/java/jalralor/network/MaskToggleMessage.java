/*
 * Carries a player UUID both ways to toggle that player's glasses model. On the server a request
 * is relayed to every player in the sender's dimension, but only when the UUID is the sender's own
 * and the head slot holds the glasses. On a client the received UUID goes to FriedeGlasses through
 * reflection, and only the wearer hears an equip sound. Any exception in either branch disconnects
 * the connection with a message.
 */
package jalralor.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import jalralor.init.JalralorModItems;

/**
 * Maske (glasses) açma/kapama durumunu senkronize etmek için kullanılan paket.
 *
 * Toggle algoritması:
 *   İstemci → Sunucu: playerUUID taşıyan paket gönderir.
 *   Sunucu  → İstemciler (aynı dimension): aynı paketi geri yollar.
 *   İstemci (alıcı): UUID'yi okur, FriedeGlasses.toggleGlasses(uuid) çağırır.
 */
public record MaskToggleMessage(UUID playerUUID) implements CustomPacketPayload {

    /**
     * Id under which the payload is registered for both directions.
     */
    public static final CustomPacketPayload.Type<MaskToggleMessage> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("jalralor", "key_mask_toggle"));

    /**
     * The whole payload is a single UUID written and read in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MaskToggleMessage> STREAM_CODEC =
            StreamCodec.of(
                    (buf, msg) -> buf.writeUUID(msg.playerUUID()),
                    (buf) -> new MaskToggleMessage(buf.readUUID()));

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The same handler serves both directions and branches on the packet flow.
     */
    public static void handleData(MaskToggleMessage message, IPayloadContext context) {
        if (context.flow() == PacketFlow.SERVERBOUND) {
            // Sunucu: gelen isteği tüm istemcilere ilet
            context.enqueueWork(() -> {
                if (context.player() instanceof ServerPlayer serverPlayer) {
                    // Players can toggle only their own glasses; a foreign UUID is ignored.
                    if (!serverPlayer.getUUID().equals(message.playerUUID())) return;
                    ItemStack helmet = serverPlayer.getItemBySlot(EquipmentSlot.HEAD);
                    // Without the glasses in the head slot nothing is relayed.
                    if (!helmet.is(JalralorModItems.FRIEDE_GLASSES.get())) return;
                    // The relayed message uses the server-side UUID, not the one received, and
                    // reaches the sender too.
                    PacketDistributor.sendToPlayersInDimension(serverPlayer.serverLevel(),
                            new MaskToggleMessage(serverPlayer.getUUID()));
                }
            }).exceptionally(e -> {
                // A failure in the queued work disconnects the sender with the error text.
                context.disconnect(Component.literal("MaskToggle server hatası: " + e.getMessage()));
                return null;
            });
        } else if (context.flow() == PacketFlow.CLIENTBOUND) {
            // İstemci: sunucudan gelen toggle bilgisini işle
            context.enqueueWork(() -> {
                // Runs on the client main thread, where model state can be changed.
                ClientHandler.handleClient(message.playerUUID(), context);
            }).exceptionally(e -> {
                context.disconnect(Component.literal("MaskToggle client hatası: " + e.getMessage()));
                return null;
            });
        }
    }

    /**
     * Yalnızca istemci tarafında çalışan iç sınıf.
     * FriedeGlasses'a yansıma ile erişir; böylece istemci sınıfı doğrudan referans edilmez.
     */
    private final static class ClientHandler {
        private static void handleClient(UUID targetUUID, IPayloadContext context) {
            // Model toggle
            try {
                // Looked up by name at runtime so this class has no compile-time link to the
                // client model class; any failure is swallowed and the sound step still runs.
                Class<?> clazz = Class.forName("jalralor.client.model.FriedeGlasses");
                // Passing null to invoke calls toggleGlasses as a static method.
                clazz.getMethod("toggleGlasses", UUID.class).invoke(null, targetUUID);
            } catch (Throwable ignored) {
            }

            // Sesi yalnızca gözlüğü takan yerel oyuncu için çal
            Player player = context.player();
            // Only the wearer, whose UUID matches, hears the equip sound; other clients just
            // update the model.
            if (player != null && player.getUUID().equals(targetUUID)) {
                ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
                if (helmet.is(JalralorModItems.FRIEDE_GLASSES.get())) {
                    player.playSound(SoundEvents.ARMOR_EQUIP_LEATHER.value(), 0.9F, 1.15F);
                }
            }
        }
    }
}
