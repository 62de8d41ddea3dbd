/*
 * Opens a backpack menu on the server for the hand a client names. If that hand holds no backpack,
 * the main hand and then the off hand are tried, and the request is ignored when neither holds
 * one. A failure in the queued work disconnects the client with the error text.
 */
package jalralor.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import jalralor.item.backpack.BackpackMenus;
import jalralor.world.inventory.ContainerOpenData;

public record OpenBackpackMessage(byte hand) implements CustomPacketPayload {
	public static final Type<OpenBackpackMessage> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("jalralor", "open_backpack"));
	/**
	 * The hand is sent as a single byte, using the ContainerOpenData hand constants.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, OpenBackpackMessage> STREAM_CODEC = StreamCodec.of(
			(buf, msg) -> buf.writeByte(msg.hand()),
			buf -> new OpenBackpackMessage(buf.readByte()));

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * Client-bound messages are ignored; only the server acts on this packet.
	 */
	public static void handleData(final OpenBackpackMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> {
				if (context.player() instanceof ServerPlayer player) {
					byte hand = message.hand();
					ItemStack stack = BackpackMenus.heldStack(player, hand);
					// The byte from the client is not trusted alone; the fallback re-checks both
					// hands, main hand first.
					if (!BackpackMenus.isBackpack(stack)) {
						if (BackpackMenus.isBackpack(player.getMainHandItem())) {
							hand = ContainerOpenData.MAIN_HAND;
							stack = player.getMainHandItem();
						} else if (BackpackMenus.isBackpack(player.getOffhandItem())) {
							hand = ContainerOpenData.OFF_HAND;
							stack = player.getOffhandItem();
						} else {
							return;
						}
					}
					// The hand passed on is the one where the backpack was actually found, which
					// can differ from the one requested.
					BackpackMenus.open(player, stack, hand);
				}
			}).exceptionally(e -> {
				context.disconnect(Component.literal("OpenBackpack server hatası: " + e.getMessage()));
				return null;
			});
		}
	}
}
