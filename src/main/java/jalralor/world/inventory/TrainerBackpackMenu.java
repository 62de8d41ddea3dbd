/*
 * Drives a 27-slot backpack screen laid out as three rows of nine, using the same open-data
 * decoding, store selection and item-mode guards as the 16-slot menu. The store in internal is
 * picked once per constructor: a held stack's item handler, a BackpackInventory block entity's
 * inventory, or a handler stored in the stack's custom data. The backpack slots are registered
 * before the player inventory, and shift-click, click blocking and saving all rely on that order
 * and on SLOT_COUNT.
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

public class TrainerBackpackMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {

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
     * Remains null for the handler and stack constructors and when no block entity was found,
     * which skips the distance check in stillValid.
     */
    private BlockPos blockPos = null;

    private static final int SLOT_COUNT = 27;

    public TrainerBackpackMenu(int id, Inventory inv, FriendlyByteBuf data) {
        this(id, inv, decodeOpenData(inv, data));
    }

    /**
     * A null buffer or an unrecognised size falls back to a block menu at the player's position.
     * Exactly 8 readable bytes means a bare block position, exactly 1 means only the mode byte,
     * and 9 or more are handed to the codec.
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

    public TrainerBackpackMenu(int id, Inventory inv, ContainerOpenData data) {
        super(JalralorModMenus.TRAINER_BACKPACK.get(), id);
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
            // Holds onto the stack object found at construction; if the hand later holds another
            // object, even an identical one, the menu is no longer valid.
            this.boundItemMatcher = () -> BackpackMenus.heldStack(entity, hand) == stack && !stack.isEmpty();
            // Without a capability, the contents come from the Items entry in custom data and go
            // back through createAutoSavingHandler.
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

        // Falls back to an empty handler when the block branch found nothing; it is not tied to a
        // stack, so its changes are lost.
        this.internal = resolved != null ? resolved : createAutoSavingHandler();
        this.bound = true;
        initSlots(inv);
    }

    public TrainerBackpackMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, new ContainerOpenData(pos, ContainerOpenData.BLOCK));
    }

    /**
     * A menu built on a given handler has no bound stack or position, so it never saves and is
     * never closed by stillValid.
     */
    public TrainerBackpackMenu(int id, Inventory inv, IItemHandler handler) {
        super(JalralorModMenus.TRAINER_BACKPACK.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.internal = handler;
        this.bound = true;
        initSlots(inv);
    }

    public TrainerBackpackMenu(int id, Inventory inv, Container ignoredContainer, ItemStack backpackStack) {
        super(JalralorModMenus.TRAINER_BACKPACK.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.boundItemStack = backpackStack;
        this.isItemMode = true;
        // Passes as long as the stack is not empty, wherever it has been moved.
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

    private ItemStackHandler createAutoSavingHandler() {
        // Each change writes the whole snapshot to the bound stack on the server side, so the
        // stack's custom data follows the slots during use.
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
     * Returns without touching the handler when the stack is empty, has no custom data, or has no
     * Items key.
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
     * The snapshot always covers 27 slots. Merging keeps any other custom data keys on the stack,
     * while the fresh item list overwrites the previous one.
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
     * Handler slot k lands at column k mod 9 and row k / 9, with x from 7 to 151 and rows at y -3,
     * 33 and 69. Slot 10, for example, sits at x 25, y 33. Every backpack slot rejects backpacks.
     */
    private void initSlots(Inventory inv) {
        int[] xPositions = {7, 25, 43, 61, 79, 97, 115, 133, 151};
        int[] yPositions = {-3, 33, 69};
        int slotIndex = 0;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                final int idx = slotIndex;
                customSlots.put(idx, this.addSlot(new SlotItemHandler(internal, idx, xPositions[col], yPositions[row]) {
                    @Override
                    public boolean mayPlace(ItemStack stack) { return !BackpackMenus.isBackpack(stack); }
                }));
                slotIndex++;
            }
        }

        // The y formula gives 109, 127 and 145 for the main rows (player slots 9 to 35, menu
        // indices 27 to 53); the hotbar follows as menu indices 54 to 62 at y 167.
        for (int si = 0; si < 3; ++si)
            for (int sj = 0; sj < 9; ++sj)
                this.addSlot(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18 - 1, 84 + si * 18 + 23 + 2));
        for (int si = 0; si < 9; ++si)
            this.addSlot(new Slot(inv, si, 8 + si * 18 - 1, 167));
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
        // Allows up to 8 blocks from the block's centre.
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
