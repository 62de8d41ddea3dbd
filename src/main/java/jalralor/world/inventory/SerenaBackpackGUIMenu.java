/*
 * Drives a 16-slot backpack screen whose slots all read from one store: the item handler
 * capability of a held backpack stack, the inventory of a BackpackInventory block entity, or a
 * fallback ItemStackHandler kept in the stack's custom data. Each constructor resolves that store
 * into internal before initSlots adds the backpack slots and then the player's inventory, so menu
 * indices are fixed. In item mode the click handlers refuse to move the bound stack, stillValid
 * tracks it, and removed writes the contents back on the server.
 */
package jalralor.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

import jalralor.block.backpack.BackpackInventory;
import jalralor.init.JalralorModMenus;
import jalralor.item.backpack.BackpackMenus;

public class SerenaBackpackGUIMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {

    public final static HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    public int x, y, z;

    private final IItemHandler internal;
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    private boolean bound = false;

    private ItemStack boundItemStack = ItemStack.EMPTY;
    private boolean isItemMode = false;
    private Supplier<Boolean> boundItemMatcher = null;
    /**
     * Set only when a BackpackInventory block entity was found; while it stays null outside item
     * mode, stillValid keeps the menu open with no distance check.
     */
    private BlockPos blockPos = null;

    // 16 backpack slots: a row of 9 above a row of 7
    private static final int SLOT_COUNT = 16;

    public SerenaBackpackGUIMenu(int id, Inventory inv, FriendlyByteBuf data) {
        this(id, inv, decodeOpenData(inv, data));
    }

    /**
     * Chooses a decoding by buffer size. Nine or more bytes go through the full codec, exactly 8
     * are read as a packed block position, and exactly 1 as the mode byte with the player's own
     * position. Anything else, or a null buffer, gives a block menu at the player's position; for
     * example, a buffer holding only a BlockPos long of 8 bytes opens a block menu there.
     */
    private static ContainerOpenData decodeOpenData(Inventory inv, FriendlyByteBuf data) {
        if (data == null) return new ContainerOpenData(BlockPos.containing(inv.player.position()), ContainerOpenData.BLOCK);
        if (data.readableBytes() >= 9) {
            return ContainerOpenData.CODEC.decode(data);
        }
        if (data.readableBytes() == 8) {
            return new ContainerOpenData(data.readBlockPos(), ContainerOpenData.BLOCK);
        }
        if (data.readableBytes() == 1) {
            return new ContainerOpenData(BlockPos.containing(inv.player.position()), data.readByte());
        }
        return new ContainerOpenData(BlockPos.containing(inv.player.position()), ContainerOpenData.BLOCK);
    }

    public SerenaBackpackGUIMenu(int id, Inventory inv, ContainerOpenData data) {
        super(JalralorModMenus.SERENA_BACKPACK_GUI.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        BlockPos pos = data.pos();
        this.x = pos.getX();
        this.y = pos.getY();
        this.z = pos.getZ();

        IItemHandler resolved = null;
        if (data.isItemMenu()) {
            ItemStack stack = BackpackMenus.heldStack(entity, data.hand());
            this.boundItemStack = stack;
            this.isItemMode = true;
            final byte hand = data.hand();
            // Compares by reference, so stillValid passes only while that exact stack object is
            // still in the recorded hand; an equal copy does not count.
            this.boundItemMatcher = () -> BackpackMenus.heldStack(entity, hand) == stack && !stack.isEmpty();
            // A stack exposing an item handler is edited directly; otherwise a local handler is
            // filled from the stack's custom data and saves back on each change.
            IItemHandler cap = stack.getCapability(Capabilities.ItemHandler.ITEM);
            if (cap != null) {
                resolved = cap;
            } else {
                ItemStackHandler holder = createAutoSavingHandler();
                loadFromItem(stack, holder);
                resolved = holder;
            }
        } else {
            if (world.getBlockEntity(pos) instanceof BackpackInventory be) {
                this.blockPos = pos;
                resolved = be.getInventory();
            }
        }

        // Reached with null when no BackpackInventory stands at pos; an empty handler keeps the
        // slots usable, and it never saves because item mode is off.
        this.internal = resolved != null ? resolved : createAutoSavingHandler();
        this.bound = true;
        initSlots(inv);
    }

    public SerenaBackpackGUIMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, new ContainerOpenData(pos, ContainerOpenData.BLOCK));
    }

    /**
     * Uses the supplied handler as is; item mode stays off and blockPos null, so nothing is saved
     * here and stillValid always returns true.
     */
    public SerenaBackpackGUIMenu(int id, Inventory inv, IItemHandler handler) {
        super(JalralorModMenus.SERENA_BACKPACK_GUI.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.internal = handler;
        this.bound = true;
        initSlots(inv);
    }

    public SerenaBackpackGUIMenu(int id, Inventory inv, Container ignoredContainer, ItemStack backpackStack) {
        super(JalralorModMenus.SERENA_BACKPACK_GUI.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.boundItemStack = backpackStack;
        this.isItemMode = true;
        // Only checks that the stack is not empty, so unlike the hand-based constructor, moving
        // the stack elsewhere does not end the menu.
        this.boundItemMatcher = () -> !boundItemStack.isEmpty();
        IItemHandler cap = backpackStack.getCapability(Capabilities.ItemHandler.ITEM);
        if (cap != null) {
            this.internal = cap;
        } else {
            ItemStackHandler h = createAutoSavingHandler();
            loadFromItem(backpackStack, h);
            this.internal = h;
        }
        this.bound = true;
        initSlots(inv);
    }

    /**
     * Saves to boundItemStack after every slot change, but only on the server and only in item
     * mode.
     */
    private ItemStackHandler createAutoSavingHandler() {
        return new ItemStackHandler(SLOT_COUNT) {
            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                if (!world.isClientSide && isItemMode && !boundItemStack.isEmpty()) {
                    saveToItem(boundItemStack);
                }
            }
        };
    }

    /**
     * Leaves the handler empty unless the stack's custom data has an Items entry; the tag is
     * copied before it is read.
     */
    private void loadFromItem(ItemStack stack, ItemStackHandler handler) {
        if (stack.isEmpty()) return;
        CustomData cd = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        if (cd.isEmpty()) return;
        CompoundTag tag = cd.copyTag();
        if (!tag.contains("Items")) return;
        handler.deserializeNBT(world.registryAccess(), tag);
    }

    /**
     * Copies the first 16 slots into a fresh handler so the written tag always has this menu's
     * size, then merges it over the stack's existing custom data, keeping unrelated keys while
     * replacing the old item list. Stores that are not modifiable are skipped.
     */
    private void saveToItem(ItemStack stack) {
        if (stack.isEmpty()) return;
        if (!(internal instanceof IItemHandlerModifiable)) return;
        ItemStackHandler temp = new ItemStackHandler(SLOT_COUNT);
        for (int i = 0; i < SLOT_COUNT; i++) {
            temp.setStackInSlot(i, internal.getStackInSlot(i).copy());
        }
        CompoundTag handlerTag = temp.serializeNBT(world.registryAccess());
        CompoundTag merged = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        merged.merge(handlerTag);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(merged));
    }

    /**
     * Backpack slots come first, so menu indices 0 to 15 equal handler indices; the top row is at
     * y -1 with x from 5 to 149 in steps of 18, and the bottom row is at y 17 starting at x 23.
     * Both rows refuse anything BackpackMenus.isBackpack reports as a backpack.
     */
    private void initSlots(Inventory inv) {
        // 16-slot backpack grid: 9 slots in the top row, 7 in the bottom row
        int[] topRowSlots = {5, 23, 41, 59, 77, 95, 113, 131, 149};
        for (int i = 0; i < topRowSlots.length; i++) {
            final int idx = i;
            customSlots.put(idx, this.addSlot(new SlotItemHandler(internal, idx, topRowSlots[i], -1) {
                @Override
                public boolean mayPlace(ItemStack stack) { return !BackpackMenus.isBackpack(stack); }
            }));
        }
        int[] bottomRowSlots = {23, 41, 59, 77, 95, 113, 131};
        for (int i = 0; i < bottomRowSlots.length; i++) {
            final int idx = i + 9;
            customSlots.put(idx, this.addSlot(new SlotItemHandler(internal, idx, bottomRowSlots[i], 17) {
                @Override
                public boolean mayPlace(ItemStack stack) { return !BackpackMenus.isBackpack(stack); }
            }));
        }

        // Player slots 9 to 35 become menu indices 16 to 42 at y 45, 63 and 81, then hotbar slots
        // 0 to 8 become indices 43 to 51 at y 103.
        for (int si = 0; si < 3; ++si)
            for (int sj = 0; sj < 9; ++sj)
                this.addSlot(new Slot(inv, sj + (si + 1) * 9, 5 + sj * 18, 45 + si * 18));
        for (int si = 0; si < 9; ++si)
            this.addSlot(new Slot(inv, si, 5 + si * 18, 103));
    }

    @Override
    public void clicked(int slotId, int button, net.minecraft.world.inventory.ClickType clickType, Player player) {
        if (isItemMode && !boundItemStack.isEmpty()) {
            if (clickType == net.minecraft.world.inventory.ClickType.SWAP && (button >= 0 && button < 9 || button == Inventory.SLOT_OFFHAND)) {
                if (player.getInventory().getItem(button) == boundItemStack) return;
            }
            if (slotId >= 0 && slotId < this.slots.size()) {
                if (this.slots.get(slotId).getItem() == boundItemStack) return;
            }
        }
        super.clicked(slotId, button, clickType, player);
    }

    @Override
    public boolean stillValid(Player player) {
        if (isItemMode) {
            return boundItemMatcher == null || boundItemMatcher.get();
        }
        if (blockPos == null) return true;
        if (!(world.getBlockEntity(blockPos) instanceof BackpackInventory)) return false;
        // 64 is 8 blocks squared, measured from the block's centre.
        return player.distanceToSqr(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5) <= 64;
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            if (isItemMode && slotStack == boundItemStack) return ItemStack.EMPTY;
            result = slotStack.copy();
            if (index < SLOT_COUNT) {
                if (!this.moveItemStackTo(slotStack, SLOT_COUNT, this.slots.size(), true)) return ItemStack.EMPTY;
                slot.onQuickCraft(slotStack, result);
            } else {
                if (!this.moveItemStackTo(slotStack, 0, SLOT_COUNT, false)) return ItemStack.EMPTY;
            }
            if (slotStack.getCount() == 0) slot.set(ItemStack.EMPTY);
            else slot.setChanged();
            if (slotStack.getCount() == result.getCount()) return ItemStack.EMPTY;
            slot.onTake(playerIn, slotStack);
        }
        return result;
    }

    @Override
    public void removed(Player playerIn) {
        if (!world.isClientSide && isItemMode && !boundItemStack.isEmpty()) {
            saveToItem(boundItemStack);
            if (playerIn instanceof ServerPlayer sp) {
                sp.inventoryMenu.broadcastChanges();
                sp.containerMenu.broadcastChanges();
            }
        }
        super.removed(playerIn);
    }

    @Override
    public Map<Integer, Slot> get() {
        return customSlots;
    }

}
