/*
 * Handles a client request to craft one item at the sewing machine, entirely on the server. The
 * request is checked against the item registry, the recipe service, the open sewing machine menu,
 * a per-player cooldown and the player's materials. Materials are removed at once and the result
 * is delivered after a delay equal to the recipe's craft time. Delivery goes to the player's
 * inventory, falling back to a drop at the player, or to the machine's position if the player is
 * no longer online.
 */
package jalralor.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import jalralor.JalralorMod;
import jalralor.block.entity.SewingMachineBlockEntity;
import jalralor.init.JalralorModSounds;
import jalralor.recipe.CraftingRecipeService;
import jalralor.world.inventory.SewingMachineGUIMenu;

/**
 * Client'dan sunucuya yollanan dikiş makinesi craft isteği.
 * Sunucu hammaddeleri tüketir, craft süresi kadar bekler ve üretilen eşyayı
 * oyuncunun envanterine (sığmazsa yere) bırakır.
 */
public record CraftItemPacket(ResourceLocation itemId) implements CustomPacketPayload {
	/**
	 * Id under which the payload is registered; sender and receiver must agree on it.
	 */
	public static final CustomPacketPayload.Type<CraftItemPacket> TYPE = new CustomPacketPayload.Type<>(
			ResourceLocation.fromNamespaceAndPath("jalralor", "craft_item"));

	/** Craft bekleme s\u00fcresi i\u00e7in server-side state (yaln\u0131zca bellekte tutulur). */
	private static final Map<UUID, Long> NEXT_ALLOWED_CRAFT_MS = new ConcurrentHashMap<>();

	/**
	 * Only the item id travels over the wire; everything else is looked up on the server.
	 */
	public static final StreamCodec<FriendlyByteBuf, CraftItemPacket> STREAM_CODEC = StreamCodec.composite(
			ResourceLocation.STREAM_CODEC, CraftItemPacket::itemId, CraftItemPacket::new);

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	/**
	 * A null sound is skipped; a null player argument to playSound makes it heard by everyone
	 * nearby, the crafter included.
	 */
	private static void playSoundAt(Player player, SoundEvent sound) {
		if (sound == null)
			return;
		player.level().playSound(null, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
	}

	/**
	 * Broadcasting on both the inventory menu and the open container menu makes the sewing machine
	 * screen show removed or added items straight away.
	 */
	private static void syncInventory(ServerPlayer player) {
		player.getInventory().setChanged();
		player.inventoryMenu.broadcastChanges();
		if (player.containerMenu != null)
			player.containerMenu.broadcastChanges();
	}

	public static void handle(CraftItemPacket packet, IPayloadContext context) {
		// The checks and inventory changes run on the server main thread, not the network thread.
		context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer player) || packet.itemId() == null)
				return;

			Item item = BuiltInRegistries.ITEM.get(packet.itemId());
			if (item == null || item == Items.AIR)
				return;

			// Items without a recipe are rejected, so arbitrary registry ids cannot be crafted.
			if (CraftingRecipeService.getRequiredMaterials(item).isEmpty())
				return;

			SewingMachineBlockEntity be = null;
			if (player.containerMenu instanceof SewingMachineGUIMenu menu)
				be = menu.getBlockEntity();
			// A request only counts while the player has a sewing machine menu open that is still
			// valid.
			if (be == null || !player.containerMenu.stillValid(player))
				return;

			long now = System.currentTimeMillis();
			long nextAllowed = NEXT_ALLOWED_CRAFT_MS.getOrDefault(player.getUUID(), 0L);
			// Requests during a running craft are dropped silently; with a 3000 ms craft started
			// at 10000, requests before 13000 are ignored.
			if (now < nextAllowed)
				return;

			// Materials are checked before any are removed.
			if (!CraftingRecipeService.hasRequiredMaterials(player, item))
				return;

			// Hammaddeleri düşür ve slotları senkronize et. Başlangıç sesini hemen,
			// bitiş sesini server tarafındaki gecikmeden sonra çal.
			CraftingRecipeService.removeMaterials(player, item);
			syncInventory(player);
			playSoundAt(player, JalralorModSounds.SEWING_START.get());

			int craftDurationMs = CraftingRecipeService.getCraftTime(item);
			// The cooldown starts now, so it covers the whole delay before the result arrives.
			NEXT_ALLOWED_CRAFT_MS.put(player.getUUID(), now + craftDurationMs);

			UUID playerUUID = player.getUUID();
			// Copied into an effectively final local so the delayed lambda can use it.
			SewingMachineBlockEntity machine = be;
			MinecraftServer server = player.server;
			// Converts milliseconds to ticks at 50 ms per tick: 3000 ms gives 60 ticks, and 20 ms
			// would round to 0 so the minimum of 1 applies.
			int delayTicks = Math.max(1, Math.round(craftDurationMs / 50.0F));
			JalralorMod.queueServerWork(delayTicks, () -> {
				// The player is looked up again by UUID at delivery, since the earlier
				// ServerPlayer reference may no longer be the online one.
				ServerPlayer sp = server.getPlayerList().getPlayer(playerUUID);
				if (sp != null) {
					ItemStack result = new ItemStack(item);
					// When the stack does not fit fully, what is left of it is dropped at the
					// player.
					if (!sp.getInventory().add(result))
						sp.drop(result, false);
					syncInventory(sp);
					playSoundAt(sp, JalralorModSounds.SEWING_FINISH.get());
				} else if (machine.getLevel() != null) {
					// The player has left; the result is dropped at the sewing machine.
					BlockPos pos = machine.getBlockPos();
					// The item appears centred on the machine and one block above its base.
					Containers.dropItemStack(machine.getLevel(), pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, new ItemStack(item));
				}
			});
		});
	}
}
