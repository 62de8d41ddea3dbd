/*
 * Starts one dedicated server through Launcher before all tests, then checks the mod's
 * registrations and its delayed server work queue against that running server. The first test
 * places a backpack block, checks that every jalralor entity block and block entity type match up,
 * counts the registered menus, and compares the creative tab with the item registry. The second
 * test queues actions with delays of 3, 0 and -5 ticks and steps the server tick by tick to check
 * when each one runs.
 */
package jalralor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Launcher;
import jalralor.init.JalralorModMenus;
import jalralor.item.backpack.TrainerBackpackItem;

class ModStartTest {
	/**
	 * Shared by both tests, so a block placed or a player added by one test stays in the world the
	 * other sees.
	 */
	private static MinecraftServer server;

	@BeforeAll
	static void start() {
		Launcher.load(Dist.DEDICATED_SERVER);
		server = Launcher.startServer();
	}

	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("jalralor", path);
	}

	@Test
	void registriesHoldTheModsEntriesById() {
		Item backpack = BuiltInRegistries.ITEM.get(id("ash_ketchums_backpack"));
		assertTrue(backpack instanceof TrainerBackpackItem);
		ServerPlayer player = Launcher.addPlayer(server, "placer");
		player.setShiftKeyDown(true);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(backpack));
		BlockPos floor = new BlockPos(0, 64, 0);
		// The hit is on the UP face of the floor block at y 64, so the backpack is expected to be
		// placed one block higher, at (0, 65, 0), as the next assertion checks.
		backpack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, floor, false)));
		assertSame(BuiltInRegistries.BLOCK.get(id("ash_backpack")), server.overworld().getBlockState(new BlockPos(0, 65, 0)).getBlock());

		Set<BlockEntityType<?>> reached = new HashSet<>();
		// Each jalralor block that makes block entities must create one whose type accepts that
		// block's default state; the types reached are collected so the next loop can find block
		// entity types that no block creates.
		for (ResourceLocation blockId : BuiltInRegistries.BLOCK.keySet()) {
			if (!blockId.getNamespace().equals("jalralor") || !(BuiltInRegistries.BLOCK.get(blockId) instanceof EntityBlock block)) continue;
			BlockEntity be = block.newBlockEntity(floor, ((Block) block).defaultBlockState());
			assertTrue(be.getType().isValid(((Block) block).defaultBlockState()), blockId + " makes a block entity its type does not accept");
			reached.add(be.getType());
		}
		for (ResourceLocation typeId : BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet())
			if (typeId.getNamespace().equals("jalralor")) assertTrue(reached.contains(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(typeId)), typeId + " has no block");

		// The expected menu count is fixed here, so it has to change whenever a menu is added to
		// or removed from JalralorModMenus.REGISTRY.
		assertEquals(10, JalralorModMenus.REGISTRY.getEntries().size());
		JalralorModMenus.REGISTRY.getEntries().forEach(menu -> assertSame(menu.get(), BuiltInRegistries.MENU.get(menu.getId())));
		assertSame(JalralorModMenus.POKE_FASHION_WORKSHOP_GUI.get(), BuiltInRegistries.MENU.get(id("poke_fashion_workshop_gui")));

		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("jalralor"));
		// Display items are only filled in by buildContents, so it must run before getDisplayItems
		// is read.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
		List<ResourceLocation> listed = new ArrayList<>();
		tab.getDisplayItems().forEach(stack -> listed.add(BuiltInRegistries.ITEM.getKey(stack.getItem())));
		List<ResourceLocation> items = BuiltInRegistries.ITEM.keySet().stream().filter(i -> i.getNamespace().equals("jalralor")).toList();
		// List equality means the tab must show each jalralor item exactly once and in the order
		// the registry's key set yields; a duplicate or a missing item fails the test.
		assertEquals(items, listed);
	}

	@Test
	void queuedServerWorkRunsAfterItsDelayInServerTicks() {
		List<String> ran = new ArrayList<>();
		JalralorMod.queueServerWork(3, () -> ran.add("three"));
		JalralorMod.queueServerWork(0, () -> ran.add("zero"));
		JalralorMod.queueServerWork(-5, () -> {
			ran.add("negative");
			JalralorMod.queueServerWork(1, () -> ran.add("queued by an action"));
		});
		// After one tick both the zero and negative delays have run, in the order they were
		// queued, while the work that the negative action queued with delay 1 has not run yet.
		Launcher.tick(server, 1);
		assertEquals(List.of("zero", "negative"), ran);
		Launcher.tick(server, 1);
		assertEquals(List.of("zero", "negative", "queued by an action"), ran);
		// The delay-3 action runs only on the third tick, and the five further ticks show that
		// none of the four actions runs twice.
		Launcher.tick(server, 1);
		assertEquals(List.of("zero", "negative", "queued by an action", "three"), ran);
		Launcher.tick(server, 5);
		assertEquals(4, ran.size(), "each action runs once");
	}
}
