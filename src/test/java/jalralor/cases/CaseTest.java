/*
 * Exercises the mod's badge cases and its box on a started server with a client attached. Items
 * are placed as blocks by a sneaking use, opened through a timed lid, filled with quick-move
 * clicks, saved, broken and placed again. Contents are read from the block entity inventories and
 * from the item's custom data. The static helpers share one server, level and player, and each
 * placement lands at a new x. Lid checks count ticks from the click, so the order of use, tick and
 * assertion calls matters.
 */
package jalralor.cases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Launcher;
import jalralor.block.cases.entity.BadgeCaseCollectorBlockEntity;
import jalralor.block.entity.RocketTeamBoxBlockEntity;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;
import jalralor.init.JalralorModSounds;
import jalralor.world.inventory.RocketTeamBoxGuiMenu;
import jalralor.world.inventory.cases.CaseGuiMenu;

class CaseTest {
	private static MinecraftServer server;
	private static ServerLevel level;
	private static ServerPlayer player;
	/**
	 * Grows by 4 on each placement, so each block sits four blocks east of the previous one and no
	 * test meets another's block.
	 */
	private static int nextX;

	@BeforeAll
	static void start() {
		// The client side is loaded so lid angles and the open menu can also be read from the
		// client level and the client player.
		Launcher.load(Dist.CLIENT);
		server = Launcher.startServer();
		level = server.overworld();
		player = Launcher.addPlayer(server, "collector");
	}

	private static Item caseItem() {
		return JalralorModItems.BADGE_CASE_JADE.get();
	}

	private static Item box() {
		return JalralorModItems.ROCKET_TEAM_BOX.get();
	}

	private static ItemStack badge(int count) {
		return new ItemStack(JalralorModItems.THE_BOULDER_BADGE.get(), count);
	}

	/** A case or box item whose CaseInventory holds the given entries. */
	private static ItemStack holding(Item item, CompoundTag... entries) {
		ItemStack stack = new ItemStack(item);
		CompoundTag tag = new CompoundTag();
		// Entries go in a list under "CaseInventory" in the CUSTOM_DATA component, the same place
		// the drop checks below read them from.
		ListTag list = new ListTag();
		list.addAll(List.of(entries));
		tag.put("CaseInventory", list);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		return stack;
	}

	/**
	 * A flat entry puts "Slot" beside the item's own keys; a nested one keeps the item under
	 * "Item" with "Slot" beside it.
	 */
	private static CompoundTag entry(int slot, ItemStack stack, boolean nested) {
		CompoundTag itemTag = (CompoundTag) stack.save(level.registryAccess());
		CompoundTag entry = nested ? new CompoundTag() : itemTag;
		if (nested) entry.put("Item", itemTag);
		entry.putInt("Slot", slot);
		return entry;
	}

	/** Stands south of a fresh spot, looking north, and sneak-right-clicks the floor there with the stack. */
	private static BlockPos place(ItemStack stack) {
		// The pre-increment gives x = 4 on the first call and 8 on the next; the block goes at y
		// 65, on top of the floor block clicked at y 64.
		int x = nextX += 4;
		BlockPos pos = new BlockPos(x, 65, 0);
		// Yaw 180 faces north, so from z 2.5 the player looks at the block at z 0, and a block
		// facing its user must face south.
		player.setPos(x + 0.5, 65, 2.5);
		player.setYRot(180);
		player.setShiftKeyDown(true);
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(x + 0.5, 65, 0.5), Direction.UP, new BlockPos(x, 64, 0), false)));
		// Sneaking is reset so later use and menu calls act as a normal click.
		player.setShiftKeyDown(false);
		return pos;
	}

	private static void use(BlockPos pos) {
		// An empty-hand use on the block's top, the path that starts the lid opening.
		level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.2, pos.getZ() + 0.5), Direction.UP, pos, false));
	}

	private static ItemStackHandler inventory(Level in, BlockPos pos) {
		BlockEntity be = in.getBlockEntity(pos);
		// Any block entity that is not a badge case is cast to the box, so this only works at
		// positions made by place.
		return be instanceof BadgeCaseCollectorBlockEntity c ? c.getInventory() : ((RocketTeamBoxBlockEntity) be).getInventory();
	}

	private static ItemStack dropOf(BlockEntity be) {
		return be instanceof BadgeCaseCollectorBlockEntity c ? c.getCaseItemForDrop() : ((RocketTeamBoxBlockEntity) be).getCaseItemForDrop();
	}

	/** The lid's state and angle, e.g. "OPENING -24.0", on the server or the client. */
	private static String lid(Level in, BlockPos pos) {
		BlockEntity be = in.getBlockEntity(pos);
		// Partial tick 1 reads the angle at the end of the current tick, so it matches the number
		// of ticks run so far.
		return be instanceof BadgeCaseCollectorBlockEntity c ? c.getLidState() + " " + c.getLidAngle(1)
				: ((RocketTeamBoxBlockEntity) be).getLidState() + " " + ((RocketTeamBoxBlockEntity) be).getLidAngle(1);
	}

	private static Level client() {
		return Minecraft.getInstance().level;
	}

	private static Object lastSound() {
		return level.playedSounds.get(level.playedSounds.size() - 1);
	}

	/** Shift-clicks the player's inventory slot 9 (the first main slot) in the open menu. */
	private static void quickMoveFromInventory(ItemStack stack) {
		player.getInventory().setItem(9, stack);
		AbstractContainerMenu menu = player.containerMenu;
		// The menu lists the container slots and then the player's 36, so size minus 36 is the
		// index of inventory slot 9; for the box that is 58 - 36 = 22.
		menu.clicked(menu.slots.size() - 36, 0, ClickType.QUICK_MOVE, player);
	}

	private static ListTag entries(ItemStack stack) {
		// Type 10 is the NBT compound type, so only compound entries are listed.
		return stack.get(DataComponents.CUSTOM_DATA).copyTag().getList("CaseInventory", 10);
	}

	@Test
	void sneakRightClickPlacesTheBlockFacingThePlayerWithTheItemsContents() {
		// Takes every registered item that is the box or whose class is in the jalralor.item.cases
		// package; the count of 13 fails if that set grows or shrinks.
		List<Item> items = JalralorModItems.REGISTRY.getEntries().stream().map(e -> (Item) e.get())
				.filter(i -> i == box() || i.getClass().getPackageName().equals("jalralor.item.cases")).toList();
		assertEquals(13, items.size());
		for (Item item : items) {
			// Three badges in slot 1, so both the slot index and the count must survive placing.
			ItemStack stack = holding(item, entry(1, badge(3), false));
			BlockPos pos = place(stack);
			assertTrue(stack.isEmpty(), item + " is used up");
			BlockState state = level.getBlockState(pos);
			assertEquals(Direction.SOUTH, state.getValue(HorizontalDirectionalBlock.FACING));
			assertEquals(3, inventory(level, pos).getStackInSlot(1).getCount(), item + " takes the contents");
			assertSame(item, dropOf(level.getBlockEntity(pos)).getItem(), item + " places a block that gives it back");
		}
	}

	@Test
	void rightClickOpensTheLidThenTheMenuAndClosingTheMenuClosesTheLid() {
		for (Item item : List.of(caseItem(), box())) {
			BlockPos pos = place(new ItemStack(item));
			use(pos);
			assertSame(JalralorModSounds.CASE_OPEN.get(), lastSound());
			// The lid moves 8 degrees a tick: -8 after one tick, -24 after three.
			Launcher.tick(server, 1);
			assertEquals("OPENING -8.0", lid(level, pos));
			assertEquals("OPENING -8.0", lid(client(), pos), "the lid ticks on the client too");
			// After 14 ticks the lid is at -112, still OPENING and with no menu; the 15th tick
			// ends it at -115, sets OPEN and opens the menu.
			Launcher.tick(server, 13);
			assertSame(player.inventoryMenu, player.containerMenu, "no menu while the lid moves");
			Launcher.tick(server, 1);
			assertEquals("OPEN -115.0", lid(level, pos));
			assertEquals("OPEN -115.0", lid(client(), pos));
			AbstractContainerMenu menu = player.containerMenu;
			// The badge case menu has 8 container slots and the box 22, each followed by the 36
			// player slots.
			assertEquals((item == box() ? 22 : 8) + 36, menu.slots.size());
			assertSame(menu.getClass(), Minecraft.getInstance().player.containerMenu.getClass());
			// The box's menu turns away a backpack, a badge case and another box, which stay in
			// inventory slot 9, while a badge goes to container slot 0.
			if (menu instanceof RocketTeamBoxGuiMenu) {
				for (Item refused : List.of(JalralorModItems.TRAINER_BACKPACK.get(), caseItem(), box())) {
					quickMoveFromInventory(new ItemStack(refused));
					assertSame(refused, player.getInventory().getItem(9).getItem(), refused + " stays out of the briefcase");
				}
				quickMoveFromInventory(badge(1));
				assertEquals(1, inventory(level, pos).getStackInSlot(0).getCount());
			}
			player.closeContainer();
			assertSame(JalralorModSounds.CASE_CLOSE.get(), lastSound());
			// Closing takes the same 15 ticks back to 0.
			Launcher.tick(server, 15);
			assertEquals("CLOSED 0.0", lid(level, pos));
			assertEquals("CLOSED 0.0", lid(client(), pos));
		}
	}

	@Test
	void whatIsPutInStaysAndSurvivesASaveAndLoad() {
		for (Item item : List.of(caseItem(), box())) {
			ItemStack named = new ItemStack(item);
			named.set(DataComponents.CUSTOM_NAME, Component.literal("Kanto"));
			BlockPos pos = place(named);
			use(pos);
			// 15 ticks let the lid finish opening, so the menu is open before the badges are moved
			// in.
			Launcher.tick(server, 15);
			quickMoveFromInventory(badge(2));
			player.closeContainer();
			BlockEntity be = level.getBlockEntity(pos);
			// The tag is loaded into a fresh block entity of the same block, which replaces the
			// old one, so the reads below see only what the save kept.
			CompoundTag saved = be.saveWithFullMetadata(level.registryAccess());
			BlockEntity loaded = ((EntityBlock) be.getBlockState().getBlock()).newBlockEntity(pos, be.getBlockState());
			loaded.loadWithComponents(saved, level.registryAccess());
			level.setBlockEntity(loaded);
			assertEquals(2, inventory(level, pos).getStackInSlot(0).getCount());
			assertEquals("Kanto", dropOf(loaded).get(DataComponents.CUSTOM_NAME).getString(), item + " keeps its name");
		}
	}

	@Test
	void breakingDropsTheItemWithItsContentsAndPlacingItRestoresThem() {
		for (Item item : List.of(caseItem(), box())) {
			ItemStack stack = holding(item, entry(0, badge(1), false), entry(5, badge(4), false));
			stack.set(DataComponents.CUSTOM_NAME, Component.literal("Johto"));
			BlockPos pos = place(stack);
			BlockState state = level.getBlockState(pos);
			// Taken while the block still stands, to compare with what breaking drops.
			ItemStack picked = state.getBlock().getCloneItemStack(state, null, level, pos, player);
			level.removeBlock(pos, false);
			// The newest entity in the level is taken as the dropped item.
			ItemStack drop = ((ItemEntity) level.getAllEntities().get(level.getAllEntities().size() - 1)).getItem();
			assertSame(item, drop.getItem());
			assertEquals(2, entries(drop).size());
			assertEquals(2, drop.get(JalralorModDataComponents.FILLED_SLOTS.get()));
			assertEquals("Johto", drop.get(DataComponents.CUSTOM_NAME).getString());
			assertTrue(ItemStack.matches(picked, drop), "pick-block gives the same item");
			BlockPos again = place(drop);
			assertEquals(1, inventory(level, again).getStackInSlot(0).getCount());
			assertEquals(4, inventory(level, again).getStackInSlot(5).getCount());
		}
	}

	@Test
	void rightClickInTheAirOpensTheMenuOnTheHeldStackAndSavesIntoIt() {
		for (Item item : List.of(caseItem(), box())) {
			// The box's entry is nested under "Item" and the case's is flat.
			ItemStack held = holding(item, entry(0, badge(1), item == box()));
			player.setItemInHand(InteractionHand.MAIN_HAND, held);
			item.use(level, player, InteractionHand.MAIN_HAND);
			assertSame(item == box() ? RocketTeamBoxGuiMenu.class : CaseGuiMenu.class, player.containerMenu.getClass());
			assertEquals(1, player.containerMenu.getSlot(0).getItem().getCount(), "the menu shows what the item holds");
			quickMoveFromInventory(new ItemStack(JalralorModItems.THE_CASCADE_BADGE.get()));
			// Read while the menu is still open, so the quick-move must write into the held item
			// at once; the entry count goes from 1 to 2.
			assertEquals(2, entries(held).size(), item + " saves into the item at once");
			assertEquals(2, held.get(JalralorModDataComponents.FILLED_SLOTS.get()));
			player.closeContainer();
			// The same stack instance must still be in the main hand after closing.
			assertSame(held, player.getMainHandItem());
		}
		// A second box goes in hotbar slot 1 while the box held in slot 0 is opened; selecting
		// slot 1 and running one tick must close the menu.
		ItemStack other = holding(box(), entry(5, badge(2), true));
		player.getInventory().setItem(1, other);
		box().use(level, player, InteractionHand.MAIN_HAND);
		player.getInventory().selected = 1;
		Launcher.tick(server, 1);
		assertSame(player.inventoryMenu, player.containerMenu, "switching to another box closes the menu");
		// Its only entry still reads slot 5, so the menu closed by switching wrote nothing into
		// the newly selected box.
		assertEquals(5, entries(other).getCompound(0).getInt("Slot"), "and leaves the other box's contents alone");
		player.getInventory().selected = 0;
	}

	@Test
	void lidMovesOnlyFromClosedToOpenAndBackAndAMenuOpensOnlyOnceOpen() {
		for (Item item : List.of(caseItem(), box())) {
			BlockPos pos = place(new ItemStack(item));
			// Sound count before the first click, so a replayed open sound would show as one extra
			// entry.
			int sounds = level.playedSounds.size();
			use(pos);
			// After 3 ticks the lid is at -24 and still OPENING when the second click comes.
			Launcher.tick(server, 3);
			use(pos);
			assertEquals(sounds + 1, level.playedSounds.size(), "a second click while opening replays nothing");
			assertEquals("OPENING -24.0", lid(level, pos));
			BlockEntity be = level.getBlockEntity(pos);
			// closeLidManual turns the lid around at its current angle without waiting for it to
			// finish opening.
			if (be instanceof BadgeCaseCollectorBlockEntity c) c.closeLidManual();
			else ((RocketTeamBoxBlockEntity) be).closeLidManual();
			assertEquals("CLOSING -24.0", lid(level, pos));
			Launcher.tick(server, 1);
			// After one closing tick the lid is at -16; the click changes neither state nor angle.
			use(pos);
			assertEquals("CLOSING -16.0", lid(level, pos), "a closing lid does not reopen");
			Launcher.tick(server, 15);
			assertEquals("CLOSED 0.0", lid(level, pos));
			// The first click queued a menu for when the lid opened; the lid closed instead, so
			// none opens.
			assertSame(player.inventoryMenu, player.containerMenu, "the queued menu finds the lid closed");
			// openLid opens the lid without queueing a menu, so after 15 ticks the player still
			// has only the inventory menu.
			if (be instanceof BadgeCaseCollectorBlockEntity c) c.openLid();
			else ((RocketTeamBoxBlockEntity) be).openLid();
			Launcher.tick(server, 15);
			assertSame(player.inventoryMenu, player.containerMenu);
			// With the lid already OPEN, a click opens the menu with no ticks run.
			use(pos);
			assertTrue(player.containerMenu != player.inventoryMenu, "an open lid opens the menu at once");
			player.closeContainer();
		}
	}

	@Test
	void placingReadsFlatEntriesAndTheBriefcasesNestedOnesInRange() {
		// The badge case has slots 0 to 7, so entries at 8 and -1 fall outside it; slot 7 takes
		// its two badges.
		BlockPos casePos = place(holding(caseItem(), entry(7, badge(2), false), entry(8, badge(1), false), entry(-1, badge(1), false)));
		assertEquals(2, inventory(level, casePos).getStackInSlot(7).getCount());
		// The box reads a flat entry at 3 and a nested one at 21, its last of 22 slots; the nested
		// entry at 24 is outside.
		BlockPos boxPos = place(holding(box(), entry(3, badge(2), false), entry(21, badge(5), true), entry(24, badge(1), true)));
		assertEquals(2, inventory(level, boxPos).getStackInSlot(3).getCount());
		assertEquals(5, inventory(level, boxPos).getStackInSlot(21).getCount());
		int filled = 0;
		// Counting filled slots over the whole inventory makes a stray entry show up; slots 3 and
		// 21 give 2.
		for (int i = 0; i < inventory(level, boxPos).getSlots(); i++) filled += inventory(level, boxPos).getStackInSlot(i).isEmpty() ? 0 : 1;
		assertEquals(2, filled, "an entry past the briefcase's slots is skipped");
	}
}
