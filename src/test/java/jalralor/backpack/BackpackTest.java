/*
 * Checks backpacks on a dedicated-server world: sneak-placing one as a block, the slot layout of
 * each menu kind, contents surviving a block-entity reload, drops and pick-block, menus opened
 * from a held stack that save into its custom data, how menu open data is decoded by its byte
 * length, and when open menus close. All tests share one server and overworld. Each scenario gets
 * its own stone block through playerAtFreshGround, which moves 20 blocks further east on every
 * call. The helpers sneakPlace, rightClick, contents, reload, saved and breakBlock act on the
 * backpack placed on top of that stone, at y 64 and z 0.
 */
package jalralor.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Launcher;
import jalralor.block.backpack.BackpackInventory;
import jalralor.block.backpack.BrockBackpackBlockEntity;
import jalralor.block.backpack.TrainerBackpackBlock;
import jalralor.init.JalralorModBlocks;
import jalralor.init.JalralorModItems;
import jalralor.world.inventory.ContainerOpenData;
import jalralor.world.inventory.SerenaBackpackGUIMenu;

class BackpackTest {
    private static MinecraftServer server;
    private static ServerLevel level;
    /**
     * Grows by 20 on each playerAtFreshGround call and is never reset, so the first player stands
     * at x 20, the next at x 40, and so on, across all tests.
     */
    private static int nextX;

    @BeforeAll
    static void start() {
        Launcher.load(Dist.DEDICATED_SERVER);
        server = Launcher.startServer();
        level = server.overworld();
    }

    /** One backpack of each menu class, with its slot count. */
    private static Map<Item, Integer> oneOfEachMenu() {
        // A LinkedHashMap keeps the insertion order, so the loops over it run the backpack kinds
        // in the same order every time.
        Map<Item, Integer> m = new LinkedHashMap<>();
        m.put(JalralorModItems.TRAINER_BACKPACK.get(), 27);
        m.put(JalralorModItems.BROCKS_BACKPACK.get(), 21);
        m.put(JalralorModItems.SERENA_BACKPACK.get(), 16);
        m.put(JalralorModItems.MISTYS_BACKPACK.get(), 10);
        m.put(JalralorModItems.BONNIE_WAIST_BAG.get(), 8);
        m.put(JalralorModItems.CHARMANDER_BACKPACK.get(), 27);
        m.put(JalralorModItems.GENGAR_BACKPACK.get(), 27);
        return m;
    }

    /** A player standing beside a fresh stone block; the backpack goes on top of it. */
    private static ServerPlayer playerAtFreshGround(String name) {
        // The compound assignment returns the new value, so the first call builds the stone at x
        // 20, not at x 0.
        BlockPos ground = new BlockPos(nextX += 20, 63, 0);
        // Flag 3 sends a block update to neighbours and to clients, as the level's setBlock does
        // for any placement.
        level.setBlock(ground, Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer p = Launcher.addPlayer(server, name);
        // The player stands two blocks south of the stone, at z 2.5, so a backpack placed above it
        // at z 0 does not overlap the player.
        p.setPos(ground.getX() + 0.5, 64, 2.5);
        p.setYRot(180); // looking north
        return p;
    }

    private static BlockPos ground(ServerPlayer p) {
        // Rebuilds the stone position from the player's x. It holds only while the player's x
        // stays at the stone's x plus 0.5 and the stone sits at y 63 and z 0.
        return BlockPos.containing(p.getX(), 63, 0);
    }

    private static BlockHitResult hit(BlockPos pos, Direction face) {
        // Aims at the block's centre with inside set to false, as a click on the given face from
        // outside would.
        return new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), face, pos, false);
    }

    /** Sneak-right-clicks the top of the given block with the backpack in the main hand. */
    private static void sneakPlace(ServerPlayer p, ItemStack pack, BlockPos on) {
        p.setItemInHand(InteractionHand.MAIN_HAND, pack);
        p.setShiftKeyDown(true);
        // Calls the item's useOn directly, so only the item's own placement code runs. Sneaking is
        // switched back off afterwards so later clicks in the same test are plain ones.
        pack.getItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, hit(on, Direction.UP)));
        p.setShiftKeyDown(false);
    }

    private static AbstractContainerMenu rightClick(ServerPlayer p, BlockPos pos) {
        // useWithoutItem is the empty-hand use path. Whatever menu is open afterwards is returned,
        // including the inventory menu if nothing opened.
        level.getBlockState(pos).useWithoutItem(level, p, hit(pos, Direction.UP));
        return p.containerMenu;
    }

    private static IItemHandler contents(BlockPos pos) {
        // The cast holds only for block entities that implement BackpackInventory. The returned
        // handler is live, so reads see every change made through a menu.
        return ((BackpackInventory) level.getBlockEntity(pos)).getInventory();
    }

    /** Saves the block entity and puts a freshly loaded one in its place, as a chunk reload does. */
    private static void reload(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        BlockEntity fresh = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
        // Only what the block entity writes into its saved tag reaches the fresh instance. Any
        // contents or name kept only in memory are lost here and fail the later assertions.
        fresh.loadWithComponents(level.getBlockEntity(pos).saveWithFullMetadata(level.registryAccess()), level.registryAccess());
        level.setBlockEntity(fresh);
    }

    /** What the stack's custom data holds in a slot. */
    private static ItemStack saved(ItemStack pack, int slot) {
        ItemStackHandler handler = new ItemStackHandler();
        // deserializeNBT resizes the handler to the saved size. A stack with no custom data gives
        // an empty tag, so the handler keeps its single default slot.
        handler.deserializeNBT(level.registryAccess(), pack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag());
        return handler.getStackInSlot(slot);
    }

    /** Breaks the block; returns the one stack dropped there. */
    private static ItemStack breakBlock(BlockPos pos) {
        level.removeBlock(pos, false);
        assertTrue(level.getBlockState(pos).isAir());
        // Looks only at live item entities whose squared distance from the block's centre is under
        // 1, so drops from earlier breaks elsewhere are not counted.
        List<ItemEntity> drops = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity && !e.isRemoved()
                && e.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) < 1).map(e -> (ItemEntity) e).toList();
        assertEquals(1, drops.size());
        // The drop is discarded so it cannot be counted by a later break nearby; its stack is
        // still readable afterwards.
        drops.get(0).discard();
        return drops.get(0).getItem();
    }

    private static RegistryFriendlyByteBuf buf(Consumer<RegistryFriendlyByteBuf> writer) {
        // The buffer carries the level's registry access, which codecs that encode registry values
        // need.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), level.registryAccess());
        writer.accept(buf);
        return buf;
    }

    @Test
    void sneakClickOnAFacePlacesTheBackpackFacingThePlayerWithTheItemsContents() {
        ServerPlayer p = playerAtFreshGround("placer");
        BlockPos above = ground(p).relative(Direction.UP);
        ItemStackHandler items = new ItemStackHandler(21);
        items.setStackInSlot(3, new ItemStack(Items.DIAMOND, 5));
        ItemStack pack = new ItemStack(JalralorModItems.BROCKS_BACKPACK.get());
        pack.set(DataComponents.CUSTOM_DATA, CustomData.of(items.serializeNBT(level.registryAccess())));

        p.setItemInHand(InteractionHand.MAIN_HAND, pack);
        // Without sneaking, useOn returns PASS, and the next line checks that no block appeared.
        assertEquals(InteractionResult.PASS, pack.getItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, hit(ground(p), Direction.UP))));
        assertTrue(level.getBlockState(above).isAir(), "a click without sneaking places nothing");

        sneakPlace(p, pack, ground(p));
        BlockState placed = level.getBlockState(above);
        assertSame(JalralorModBlocks.BROCKS_BACKPACK.get(), placed.getBlock());
        // The player is south of the block looking north, so the placed backpack faces SOUTH,
        // towards the player.
        assertEquals(Direction.SOUTH, placed.getValue(TrainerBackpackBlock.FACING));
        assertInstanceOf(BrockBackpackBlockEntity.class, level.getBlockEntity(above));
        // The diamonds written into slot 3 of the item's custom data show up in slot 3 of the
        // placed block's inventory.
        assertEquals(5, contents(above).getStackInSlot(3).getCount());
        assertSame(Items.DIAMOND, contents(above).getStackInSlot(3).getItem());
        assertTrue(p.getMainHandItem().isEmpty(), "the item is used up");

        // This is the block directly under the player (z 2.5 gives z 2), so the space above it is
        // taken by the player's body.
        BlockPos under = BlockPos.containing(p.getX(), 63, p.getZ());
        level.setBlock(under, Blocks.STONE.defaultBlockState(), 3);
        ItemStack second = new ItemStack(JalralorModItems.BROCKS_BACKPACK.get());
        sneakPlace(p, second, under);
        assertTrue(level.getBlockState(under.relative(Direction.UP)).isAir(), "nothing is placed where the player stands");
        // A refused placement does not use up the stack.
        assertEquals(1, second.getCount());
    }

    @Test
    void rightClickOpensEachPlacedBackpacksMenuWithItsSlotsAndTheInventory() {
        Map<Item, Integer> all = oneOfEachMenu();
        // These six further backpacks all use a 27-slot menu, so they join the map with 27.
        for (Item item : List.of(JalralorModItems.TRAINER_BACKPACK_PINK.get(), JalralorModItems.TRAINER_BACKPACK_RED.get(),
                JalralorModItems.TRAINER_BACKPACK_YELLOW.get(), JalralorModItems.ASH_KETCHUM_BACKPACK.get(),
                JalralorModItems.ASH_BACKPACK_KALOS.get(), JalralorModItems.RED_BACKPACK.get()))
            all.put(item, 27);
        for (Map.Entry<Item, Integer> e : all.entrySet()) {
            ServerPlayer p = playerAtFreshGround("opener");
            BlockPos pos = ground(p).relative(Direction.UP);
            sneakPlace(p, new ItemStack(e.getKey()), ground(p));
            AbstractContainerMenu menu = rightClick(p, pos);
            int n = e.getValue();
            String name = e.getKey().toString();
            // The menu holds the n backpack slots followed by 36 player slots: 27 main inventory
            // slots, then 9 hotbar slots.
            assertEquals(n + 36, menu.slots.size(), name);
            assertEquals(n, contents(pos).getSlots(), name);
            // Setting the last backpack slot through the menu must show up in the block entity, so
            // the menu is bound to the block's own handler.
            menu.getSlot(n - 1).set(new ItemStack(Items.EMERALD));
            assertSame(Items.EMERALD, contents(pos).getStackInSlot(n - 1).getItem(), name);
            assertSame(p.getInventory(), menu.getSlot(n).container, name);
            // Menu slot n is inventory index 9, the first main row, and slot n+35 is index 8, the
            // last hotbar slot. For Misty's backpack, with n 10, that is slots 10 and 45.
            assertEquals(9, menu.getSlot(n).getContainerSlot(), name);
            assertEquals(8, menu.getSlot(n + 35).getContainerSlot(), name);
        }
        // Clicking with an item in hand opens it as well.
        ServerPlayer p = playerAtFreshGround("holder");
        BlockPos pos = ground(p).relative(Direction.UP);
        sneakPlace(p, new ItemStack(JalralorModItems.MISTYS_BACKPACK.get()), ground(p));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        // useItemOn is the path taken when the player holds an item; a held diamond still opens
        // the backpack.
        level.getBlockState(pos).useItemOn(p.getMainHandItem(), level, p, InteractionHand.MAIN_HAND, hit(pos, Direction.UP));
        // 46 is Misty's 10 backpack slots plus the 36 player slots.
        assertEquals(10 + 36, p.containerMenu.slots.size());
    }

    @Test
    void itemsPutInStayThroughSaveAndLoadAndShiftClickMovesThemBothWaysButNoBackpackGoesIn() {
        for (Map.Entry<Item, Integer> e : oneOfEachMenu().entrySet()) {
            ServerPlayer p = playerAtFreshGround("keeper");
            BlockPos pos = ground(p).relative(Direction.UP);
            sneakPlace(p, new ItemStack(e.getKey()), ground(p));
            int n = e.getValue();
            String name = e.getKey().toString();
            AbstractContainerMenu menu = rightClick(p, pos);
            // Inventory index 9 is menu slot n, so the quick move at n sends the 10 diamonds into
            // the backpack; after the reload they are found in slot 0.
            p.getInventory().setItem(9, new ItemStack(Items.DIAMOND, 10));
            menu.clicked(n, 0, ClickType.QUICK_MOVE, p);
            assertTrue(p.getInventory().getItem(9).isEmpty(), name);
            menu.setCarried(new ItemStack(Items.EMERALD, 3));
            // The three carried emeralds are dropped into backpack slot 1 by a left click.
            menu.clicked(1, 0, ClickType.PICKUP, p);
            assertTrue(menu.getCarried().isEmpty(), name);

            ItemStack other = new ItemStack(JalralorModItems.GENGAR_BACKPACK.get());
            p.getInventory().setItem(10, other);
            // Menu slot n+1 is inventory index 10, which holds the Gengar backpack. Neither a
            // shift-click nor a direct click may put it into the backpack.
            menu.clicked(n + 1, 0, ClickType.QUICK_MOVE, p);
            assertSame(other, p.getInventory().getItem(10), name + ": a backpack can't go into a backpack");
            menu.setCarried(other.copy());
            menu.clicked(2, 0, ClickType.PICKUP, p);
            assertTrue(contents(pos).getStackInSlot(2).isEmpty(), name);
            // Clears the cursor so the rejected copy is not left carried when the menu closes.
            menu.setCarried(ItemStack.EMPTY);
            p.closeContainer();

            // The reload makes the following checks read only what the block entity saved.
            reload(pos);
            assertEquals(10, contents(pos).getStackInSlot(0).getCount(), name);
            assertSame(Items.EMERALD, contents(pos).getStackInSlot(1).getItem(), name);
            assertEquals(3, contents(pos).getStackInSlot(1).getCount(), name);
            // The second menu is opened after the reload, so it is bound to the freshly loaded
            // block entity.
            rightClick(p, pos).clicked(0, 0, ClickType.QUICK_MOVE, p);
            assertTrue(contents(pos).getStackInSlot(0).isEmpty(), name);
            // Shift-clicking out of the backpack fills the player's slots from the end of the
            // menu, so the diamonds land in hotbar index 8.
            assertEquals(10, p.getInventory().getItem(8).getCount(), name + ": back into the hotbar's end");
        }
    }

    @Test
    void breakingDropsTheBackpackWithItsContentsAndNameAfterAReloadAndPickBlockGivesTheSame() {
        ServerPlayer p = playerAtFreshGround("breaker");
        BlockPos pos = ground(p).relative(Direction.UP);
        ItemStack pack = new ItemStack(JalralorModItems.TRAINER_BACKPACK_PINK.get());
        pack.set(DataComponents.CUSTOM_NAME, Component.literal("Travel Kit"));
        sneakPlace(p, pack, ground(p));
        ((IItemHandlerModifiable) contents(pos)).setStackInSlot(4, new ItemStack(Items.DIAMOND, 7));
        // The reload comes before pick-block and breaking, so the custom name and contents must
        // have been saved with the block entity.
        reload(pos);

        BlockState state = level.getBlockState(pos);
        // Pick-block is taken first because once the block is broken there is no state left to
        // ask.
        ItemStack picked = state.getBlock().getCloneItemStack(state, hit(pos, Direction.UP), level, pos, p);
        ItemStack drop = breakBlock(pos);
        assertSame(JalralorModItems.TRAINER_BACKPACK_PINK.get(), drop.getItem());
        Component name = drop.get(DataComponents.CUSTOM_NAME);
        assertEquals("Travel Kit", name == null ? null : name.getString(), "the name survives a save and load");
        // ItemStack.matches compares item, count and components, so the picked stack must carry
        // the same name and contents as the drop.
        assertTrue(ItemStack.matches(picked, drop), "pick-block gives the same item");

        sneakPlace(p, drop, ground(p));
        assertEquals(7, contents(pos).getStackInSlot(4).getCount(), "the dropped item carries the contents");

        // One placed without an item (e.g. by a command) drops its own kind.
        BlockPos bare = pos.relative(Direction.EAST);
        // A backpack set with setBlock has no item behind it, so it has no name or contents, and
        // it still drops its own kind.
        level.setBlock(bare, JalralorModBlocks.MISTYS_BACKPACK.get().defaultBlockState(), 3);
        assertSame(JalralorModItems.MISTYS_BACKPACK.get(), breakBlock(bare).getItem());
    }

    @Test
    void rightClickInTheAirOpensTheHeldBackpackWhichSavesIntoTheStackAndCannotBeMoved() {
        ServerPlayer p = playerAtFreshGround("wearer");
        ItemStack pack = new ItemStack(JalralorModItems.SERENA_BACKPACK.get());
        p.setItemInHand(InteractionHand.MAIN_HAND, pack);
        p.setShiftKeyDown(true);
        // Sneaking with a held backpack is the placing gesture, so using it in the air while
        // sneaking opens no menu.
        pack.getItem().use(level, p, InteractionHand.MAIN_HAND);
        assertSame(p.inventoryMenu, p.containerMenu, "sneaking in the air opens nothing");
        p.setShiftKeyDown(false);
        pack.getItem().use(level, p, InteractionHand.MAIN_HAND);
        AbstractContainerMenu menu = assertInstanceOf(SerenaBackpackGUIMenu.class, p.containerMenu);
        // 52 is Serena's 16 backpack slots plus the 36 player slots.
        assertEquals(16 + 36, menu.slots.size());

        menu.setCarried(new ItemStack(Items.DIAMOND, 5));
        menu.clicked(0, 0, ClickType.PICKUP, p);
        // saved reads the stack's custom data, so the 5 diamonds are written into the stack as
        // soon as the slot changes.
        assertEquals(5, saved(pack, 0).getCount(), "saved on the change");
        p.getInventory().setItem(9, new ItemStack(Items.DIAMOND, 3));
        // Menu slot 16 is inventory index 9, so these 3 diamonds merge into backpack slot 0,
        // making the 8 checked after closing.
        menu.clicked(16, 0, ClickType.QUICK_MOVE, p);

        // 43 is the first hotbar slot: 16 backpack slots plus 27 main slots. Hotbar index 0 is the
        // main hand holding the open backpack.
        int hotbar0 = 16 + 27;
        menu.clicked(hotbar0, 0, ClickType.PICKUP, p);
        // The pickup leaves the cursor empty, and the number-key swap with hotbar 0 leaves the
        // backpack where it is.
        menu.clicked(16, 0, ClickType.SWAP, p);
        assertSame(pack, p.getMainHandItem(), "the open backpack stays put");
        assertTrue(menu.getCarried().isEmpty());

        p.closeContainer();
        assertEquals(8, saved(pack, 0).getCount(), "saved on close");
        pack.getItem().use(level, p, InteractionHand.MAIN_HAND);
        assertEquals(8, p.containerMenu.getSlot(0).getItem().getCount(), "reopened from the stack");
        p.closeContainer();
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        p.setItemInHand(InteractionHand.OFF_HAND, pack);
        pack.getItem().use(level, p, InteractionHand.OFF_HAND);
        // A swap button of Inventory.SLOT_OFFHAND swaps with the off hand, which holds the open
        // backpack, and that swap is refused as well.
        p.containerMenu.clicked(16, Inventory.SLOT_OFFHAND, ClickType.SWAP, p);
        assertSame(pack, p.getOffhandItem(), "the backpack open in the off hand stays put too");
    }

    @Test
    void openDataIsReadAsPositionAndHandByItsLength() {
        for (Map.Entry<Item, Integer> e : oneOfEachMenu().entrySet()) {
            ServerPlayer p = playerAtFreshGround("decoder");
            BlockPos pos = ground(p).relative(Direction.UP);
            sneakPlace(p, new ItemStack(e.getKey()), ground(p));
            ItemStack held = new ItemStack(e.getKey());
            p.setItemInHand(InteractionHand.MAIN_HAND, held);
            // The held backpack is in the main hand only so the one-byte case below has a stack to
            // bind to; right-clicking the block supplies the menu type.
            MenuType<?> type = rightClick(p, pos).getType();
            p.closeContainer();
            String name = e.getKey().toString();

            // ContainerOpenData writes a block position and a hand byte, 9 bytes in all. A hand
            // byte of -1 with a position binds the menu to the block.
            AbstractContainerMenu nine = type.create(1, p.getInventory(), buf(b -> ContainerOpenData.CODEC.encode(b, new ContainerOpenData(pos, (byte) -1))));
            nine.getSlot(0).set(new ItemStack(Items.DIAMOND));
            // A bare block position is 8 bytes, and it also binds the menu to the block.
            AbstractContainerMenu eight = type.create(2, p.getInventory(), buf(b -> b.writeBlockPos(pos)));
            eight.getSlot(1).set(new ItemStack(Items.EMERALD));
            assertSame(Items.DIAMOND, contents(pos).getStackInSlot(0).getItem(), name + ": 9 bytes are pos and hand");
            assertSame(Items.EMERALD, contents(pos).getStackInSlot(1).getItem(), name + ": 8 bytes are a block pos");

            // A single hand byte binds the menu to the stack in that hand, so the write lands in
            // the held stack's custom data.
            AbstractContainerMenu one = type.create(3, p.getInventory(), buf(b -> b.writeByte(ContainerOpenData.MAIN_HAND)));
            one.getSlot(0).set(new ItemStack(Items.IRON_INGOT));
            assertSame(Items.IRON_INGOT, saved(held, 0).getItem(), name + ": 1 byte is the hand");

            // A 4-byte int is none of the known lengths. The menu still gets its full slot count
            // but is bound to nothing, and it stays valid even after the player moves up to y 300.
            AbstractContainerMenu other = type.create(4, p.getInventory(), buf(b -> b.writeInt(7)));
            assertEquals(e.getValue() + 36, other.slots.size(), name);
            other.getSlot(2).set(new ItemStack(Items.GOLD_NUGGET));
            assertTrue(contents(pos).getStackInSlot(2).isEmpty(), name + ": any other length binds nothing");
            assertTrue(saved(held, 2).isEmpty(), name);
            p.setPos(p.getX(), 300, 0);
            assertTrue(other.stillValid(p), name);
        }
    }

    @Test
    void menusCloseWhenTheHeldStackIsSwappedOrTheBlockIsGoneOrFartherThanEightBlocks() {
        for (Item item : oneOfEachMenu().keySet()) {
            String name = item.toString();
            ServerPlayer p = playerAtFreshGround("valid");
            ItemStack held = new ItemStack(item);
            p.setItemInHand(InteractionHand.MAIN_HAND, held);
            held.getItem().use(level, p, InteractionHand.MAIN_HAND);
            // Open menus are checked for validity on a tick, so the test ticks before asserting.
            Launcher.tick(server, 1);
            assertNotSame(p.inventoryMenu, p.containerMenu, name);
            // An equal copy takes the main hand, and the menu closes: the menu follows the stack
            // object itself, not its contents.
            p.setItemInHand(InteractionHand.MAIN_HAND, held.copy());
            Launcher.tick(server, 1);
            assertSame(p.inventoryMenu, p.containerMenu, name + ": an equal copy is not the bound stack");

            BlockPos pos = ground(p).relative(Direction.UP);
            sneakPlace(p, new ItemStack(item), ground(p));
            rightClick(p, pos);
            // The block's centre is at z plus 0.5, so z plus 8.5 puts the player exactly 8.0
            // blocks away, which still counts as in reach; at z plus 8.6 the distance is 8.1.
            p.setPos(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 8.5);
            Launcher.tick(server, 1);
            assertNotSame(p.inventoryMenu, p.containerMenu, name + ": 8 blocks is in reach");
            p.setPos(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 8.6);
            Launcher.tick(server, 1);
            assertSame(p.inventoryMenu, p.containerMenu, name + ": beyond 8 blocks");

            // The player is moved back beside the block so the reopened menu is valid before the
            // block is removed.
            p.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 1.5);
            rightClick(p, pos);
            level.removeBlock(pos, false);
            Launcher.tick(server, 1);
            assertSame(p.inventoryMenu, p.containerMenu, name + ": the block is gone");
        }
    }
}
