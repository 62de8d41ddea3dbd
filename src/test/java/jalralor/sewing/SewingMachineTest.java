/*
 * Exercises the sewing machine end to end on a dedicated server that is started once for the whole
 * class, with the machine block placed at (1, 0, 0) before any test runs. Most tests add their own
 * named player and open the machine with a simulated empty-hand right click. They send craft
 * requests through the payload's registered codec and handler, then advance server ticks and check
 * inventory counts, the last played sound and dropped item entities. The server, the overworld and
 * the three cached items are static, so every test acts in the same world. The material and
 * craft-time tests call CraftingRecipeService directly instead of sending packets.
 */
package jalralor.sewing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Launcher;
import jalralor.block.entity.SewingMachineBlockEntity;
import jalralor.init.JalralorModBlocks;
import jalralor.init.JalralorModItems;
import jalralor.init.JalralorModSounds;
import jalralor.network.CraftItemPacket;
import jalralor.recipe.CraftingRecipeService;
import jalralor.world.inventory.SewingMachineGUIMenu;

class SewingMachineTest {
	/**
	 * rightClickMachine writes out this block's centre, (1.5, 0.5, 0.5), as its hit point, so that
	 * point must change along with this position.
	 */
	private static final BlockPos MACHINE = new BlockPos(1, 0, 0);
	/**
	 * Craft packets send this id while the tests count the bag item, so both must name the same
	 * item.
	 */
	private static final ResourceLocation BAG = ResourceLocation.fromNamespaceAndPath("jalralor", "bonnie_waist_bag");
	private static MinecraftServer server;
	private static ServerLevel level;
	private static Item white, yellow, bag;

	@BeforeAll
	static void start() {
		Launcher.load(Dist.DEDICATED_SERVER);
		server = Launcher.startServer();
		level = server.overworld();
		level.setBlockAndUpdate(MACHINE, JalralorModBlocks.SEWING_MACHINE.get().defaultBlockState());
		white = JalralorModItems.WHITE_FABRIC.get();
		yellow = JalralorModItems.YELLOW_FABRIC.get();
		bag = JalralorModItems.BONNIE_WAIST_BAG.get();
	}

	private static void rightClickMachine(ServerPlayer player) {
		// Calls the block state's no-item use directly, the way an empty-hand right click on the
		// top face would reach it.
		level.getBlockState(MACHINE).useWithoutItem(level, player, new BlockHitResult(new Vec3(1.5, 0.5, 0.5), Direction.UP, MACHINE, false));
	}

	/** Gives a bonnie waist bag's materials (4 white, 8 yellow, 1 chest) plus `extra` of each. */
	private static void giveBagMaterials(Player player, int extra) {
		// With extra = 1 the player holds 5 white, 9 yellow and 2 chests, so one craft leaves
		// exactly 1 of each, as the first test asserts.
		player.getInventory().add(new ItemStack(white, 4 + extra));
		player.getInventory().add(new ItemStack(yellow, 8 + extra));
		player.getInventory().add(new ItemStack(Items.CHEST, 1 + extra));
	}

	/** Sends the packet as the client would: through its registered codec and handler. */
	@SuppressWarnings("unchecked")
	private static void send(ServerPlayer player, ResourceLocation itemId) {
		var registration = (PayloadRegistrar.Registration<CraftItemPacket>) PayloadRegistrar.REGISTERED.get(CraftItemPacket.TYPE.id());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
		// Encoding and then decoding through one buffer gives the id the same round trip it makes
		// over the network before the handler sees it.
		registration.codec().encode(buf, new CraftItemPacket(itemId));
		// This context runs queued work at once on the calling thread, so anything the handler
		// enqueues is done by the time send returns; disconnects are ignored.
		registration.handler().handle(registration.codec().decode(buf), new IPayloadContext() {
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				task.run();
				return CompletableFuture.completedFuture(null);
			}

			public Player player() {
				return player;
			}

			public PacketFlow flow() {
				return PacketFlow.SERVERBOUND;
			}

			public void disconnect(Component reason) {
			}
		});
	}

	@Test
	void packetCraftsTheItemAfterItsCraftTime() {
		ServerPlayer player = Launcher.addPlayer(server, "tailor");
		rightClickMachine(player);
		SewingMachineGUIMenu menu = assertInstanceOf(SewingMachineGUIMenu.class, player.containerMenu);
		assertSame(BuiltInRegistries.MENU.get(ResourceLocation.fromNamespaceAndPath("jalralor", "poke_fashion_workshop_gui")), menu.getType());
		SewingMachineBlockEntity machine = (SewingMachineBlockEntity) level.getBlockEntity(MACHINE);
		assertSame(machine, menu.getBlockEntity());
		// The lookup passes a null block entity and the north side, and it must still return the
		// very handler the block entity holds, with SLOTS slots.
		IItemHandler handler = Capabilities.ItemHandler.BLOCK.getCapability(level, MACHINE, level.getBlockState(MACHINE), null, Direction.NORTH);
		assertSame(machine.getItemHandler(), handler);
		assertEquals(SewingMachineBlockEntity.SLOTS, handler.getSlots());

		// With one spare of each material, the counts of 1 below show that the packet itself took
		// 4 white, 8 yellow and 1 chest before any tick passed.
		giveBagMaterials(player, 1);
		send(player, BAG);
		assertEquals(1, CraftingRecipeService.getItemCount(player, white));
		assertEquals(1, CraftingRecipeService.getItemCount(player, yellow));
		assertEquals(1, CraftingRecipeService.getItemCount(player, Items.CHEST));
		assertSame(JalralorModSounds.SEWING_START.get(), level.playedSounds.getLast());
		Launcher.tick(server, 49); // 2500 ms is 50 server ticks
		// Checking one tick before the boundary and again at it pins the finish to exactly the
		// 50th tick.
		assertEquals(0, CraftingRecipeService.getItemCount(player, bag));
		Launcher.tick(server, 1);
		assertEquals(1, CraftingRecipeService.getItemCount(player, bag));
		assertSame(JalralorModSounds.SEWING_FINISH.get(), level.playedSounds.getLast());
	}

	@Test
	void packetDoesNothingWithoutMenuMaterialsOrRecipeAndDuringTheCooldown() {
		ServerPlayer player = Launcher.addPlayer(server, "picky");
		rightClickMachine(player);
		player.getInventory().add(new ItemStack(white, 4));
		player.getInventory().add(new ItemStack(yellow, 8));
		int sounds = level.playedSounds.size();
		send(player, BAG); // no chest
		send(player, ResourceLocation.fromNamespaceAndPath("jalralor", "no_such_item"));
		send(player, ResourceLocation.fromNamespaceAndPath("jalralor", "sewing_machine")); // has no recipe
		// 61 ticks is one past the 60 ticks of the 3000 ms fallback (at 50 ticks per 2500 ms), so
		// any craft these requests wrongly started would already have finished and played its
		// sound.
		Launcher.tick(server, 61);
		assertEquals(sounds, level.playedSounds.size());
		assertEquals(4, CraftingRecipeService.getItemCount(player, white));
		assertEquals(8, CraftingRecipeService.getItemCount(player, yellow));
		assertEquals(0, CraftingRecipeService.getItemCount(player, JalralorModItems.SEWING_MACHINE.get()));

		player.getInventory().add(new ItemStack(Items.CHEST));
		// The chest completes the materials, so once the menu is closed the only unmet condition
		// for the next request is the open sewing menu.
		player.closeContainer();
		send(player, BAG);
		assertEquals(4, CraftingRecipeService.getItemCount(player, white), "no sewing menu open");

		rightClickMachine(player);
		send(player, BAG);
		assertEquals(0, CraftingRecipeService.getItemCount(player, white));
		// A full second set arrives while the first craft runs, and the request for it must leave
		// all 4 white untouched.
		giveBagMaterials(player, 0);
		send(player, BAG);
		assertEquals(4, CraftingRecipeService.getItemCount(player, white), "the cooldown runs until the craft ends");
		Launcher.tick(server, 50);
		assertEquals(1, CraftingRecipeService.getItemCount(player, bag));
	}

	@Test
	void resultIsDroppedAtTheFeetWhenTheInventoryIsFull() {
		ServerPlayer player = Launcher.addPlayer(server, "packed");
		rightClickMachine(player);
		// With extra = 1 each material stack keeps one item after the craft, so taking the
		// materials frees no slot; the loop then fills each empty slot with stone until
		// getFreeSlot gives -1, which leaves no room for the bag.
		giveBagMaterials(player, 1);
		while (player.getInventory().getFreeSlot() >= 0) player.getInventory().add(new ItemStack(Items.STONE, 64));
		send(player, BAG);
		Launcher.tick(server, 50);
		assertEquals(0, CraftingRecipeService.getItemCount(player, bag));
		assertTrue(level.getEntities(player, player.getBoundingBox().inflate(1)).stream()
				.anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(bag)));
	}

	@Test
	void resultIsDroppedAtTheMachineWhenThePlayerLeavesBeforeTheCraftEnds() {
		ServerPlayer player = Launcher.addPlayer(server, "leaver");
		rightClickMachine(player);
		giveBagMaterials(player, 0);
		send(player, BAG);
		// Once the player is removed, no one can receive the bag, so it must appear within squared
		// distance 1 of the point above the machine's top centre, (1.5, 1.0, 0.5).
		server.getPlayerList().remove(player);
		Launcher.tick(server, 50);
		assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(bag)
				&& e.distanceToSqr(MACHINE.getX() + 0.5, MACHINE.getY() + 1.0, MACHINE.getZ() + 0.5) < 1));
	}

	@Test
	void materialsAreCountedOverTheMainSlotsAndTakenInSlotOrder() {
		ServerPlayer player = Launcher.addPlayer(server, "counter");
		Inventory inventory = player.getInventory();
		// At first only slots 10 and 35 hold white, 2 + 1 = 3 of the 4 needed, and the 64 in the
		// offhand must not make up the difference.
		inventory.setItem(0, new ItemStack(yellow, 8));
		inventory.setItem(1, new ItemStack(Items.CHEST));
		inventory.setItem(10, new ItemStack(white, 2));
		inventory.setItem(35, new ItemStack(white, 1));
		inventory.setItem(Inventory.SLOT_OFFHAND, new ItemStack(white, 64));
		assertFalse(CraftingRecipeService.hasRequiredMaterials(player, bag), "the offhand does not count");
		inventory.setItem(20, new ItemStack(white, 2));
		assertTrue(CraftingRecipeService.hasRequiredMaterials(player, bag));
		CraftingRecipeService.removeMaterials(player, bag);
		// Taking 4 in slot order empties slot 10 (2) and then slot 20 (2), which leaves slot 35's
		// single white, while slot 0 loses all 8 yellow.
		assertTrue(inventory.getItem(10).isEmpty() && inventory.getItem(20).isEmpty() && inventory.getItem(0).isEmpty());
		assertEquals(1, inventory.getItem(35).getCount());
		assertEquals(64, inventory.getItem(Inventory.SLOT_OFFHAND).getCount());
	}

	@Test
	void breakingTheMachineDropsItAndTheMaterialsInIt() {
		// At x = 5, the distance-1 drop check around (5.5, 0.5, 0.5) stays clear of items dropped
		// near the shared machine at x = 1.
		BlockPos pos = new BlockPos(5, 0, 0);
		level.setBlockAndUpdate(pos, JalralorModBlocks.SEWING_MACHINE.get().defaultBlockState());
		((SewingMachineBlockEntity) level.getBlockEntity(pos)).getItemHandler().setStackInSlot(3, new ItemStack(white, 5));
		level.removeBlock(pos, false);
		List<ItemStack> drops = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity && e.distanceToSqr(5.5, 0.5, 0.5) < 1)
				.map(e -> ((ItemEntity) e).getItem()).toList();
		assertEquals(2, drops.size());
		assertTrue(drops.stream().anyMatch(d -> d.is(white) && d.getCount() == 5));
		assertTrue(drops.stream().anyMatch(d -> d.is(JalralorModItems.SEWING_MACHINE.get()) && d.getCount() == 1));
	}

	@Test
	void craftTimeFallsBackToThreeSeconds() {
		// A mod item and a vanilla item must both report the 3000 ms fallback, while LEON_HAT
		// reports 5000.
		assertEquals(3000, CraftingRecipeService.getCraftTime(JalralorModItems.ASH_KETCHUM_I_CHOOSE_YOU_HAT.get()));
		assertEquals(3000, CraftingRecipeService.getCraftTime(Items.STONE));
		assertEquals(5000, CraftingRecipeService.getCraftTime(JalralorModItems.LEON_HAT.get()));
	}
}
