/*
 * Builds a backpack container menu with 27 backpack slots above the player's main inventory and
 * hotbar, backed by either a block entity's inventory or a backpack item stack. The byte-buffer
 * constructor decodes the open data and passes it to the ContainerOpenData constructor, which
 * chooses the item's capability, a handler loaded from the item's custom data, the block entity's
 * inventory, or an empty handler. In item mode the bound stack cannot be clicked, swapped or
 * shift-moved. On the server, handler contents are saved into the stack's custom data on each
 * change and when the menu closes.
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
import net.minecraft.world.inventory.ClickType;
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

public class GengarBackpackGuiMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private boolean bound = false;
	/**
	 * The bound stack is compared by reference (==) wherever it is checked, so a copy with the
	 * same contents is treated as a different stack.
	 */
	private ItemStack boundItemStack = ItemStack.EMPTY;
	private boolean isItemMode = false;
	private Supplier<Boolean> boundItemMatcher = null;
	/**
	 * Non-null only when a BackpackInventory was found; while it is null, stillValid returns true
	 * in block mode.
	 */
	private BlockPos blockPos = null;
	/**
	 * This also splits quickMoveStack's ranges: menu indices below it are backpack slots, and the
	 * rest are player slots.
	 */
	private static final int SLOT_COUNT = 27;

	public GengarBackpackGuiMenu(int id, Inventory inv, FriendlyByteBuf data) {
		this(id, inv, decodeOpenData(inv, data));
	}

	// Accepts a full payload (pos + hand), a bare block pos, or a bare hand byte
	private static ContainerOpenData decodeOpenData(Inventory inv, FriendlyByteBuf data) {
		if (data == null) {
			return new ContainerOpenData(BlockPos.containing(inv.player.position()), ContainerOpenData.BLOCK);
		}
		// Remaining length picks the format: 9 or more bytes go through CODEC, exactly 8 bytes are
		// a position, and exactly 1 byte is a hand. Anything else, including null, means block
		// mode at the player's position.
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

	public GengarBackpackGuiMenu(int id, Inventory inv, ContainerOpenData data) {
		super(JalralorModMenus.GENGAR_BACKPACK_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		BlockPos pos = data.pos();
		this.x = pos.getX();
		this.y = pos.getY();
		this.z = pos.getZ();
		IItemHandler resolved = null;
		if (data.isItemMenu()) {
			ItemStack stack = BackpackMenus.heldStack(this.entity, data.hand());
			this.boundItemStack = stack;
			this.isItemMode = true;
			final byte hand = data.hand();
			// The menu stays valid only while this hand still yields the same non-empty instance
			// captured at open time.
			this.boundItemMatcher = () -> {
				ItemStack cur = BackpackMenus.heldStack(this.entity, hand);
				return cur == stack && !cur.isEmpty();
			};
			// When the stack has no item-handler capability, a 27-slot handler is loaded from its
			// custom data and saves back on each change.
			IItemHandler cap = stack.getCapability(Capabilities.ItemHandler.ITEM);
			if (cap != null) {
				resolved = cap;
			} else {
				ItemStackHandler holder = createAutoSavingHandler();
				loadFromItem(stack, holder);
				resolved = holder;
			}
		} else if (world.getBlockEntity(pos) instanceof BackpackInventory be) {
			this.blockPos = pos;
			resolved = be.getInventory();
		}
		// When nothing was resolved in block mode, the fallback handler is never persisted because
		// isItemMode stays false.
		this.internal = resolved != null ? resolved : createAutoSavingHandler();
		this.bound = true;
		initSlots(inv);
	}

	public GengarBackpackGuiMenu(int id, Inventory inv, BlockPos pos) {
		this(id, inv, new ContainerOpenData(pos, ContainerOpenData.BLOCK));
	}

	/**
	 * No saving and no validity check apply here: isItemMode is false and blockPos is null.
	 */
	public GengarBackpackGuiMenu(int id, Inventory inv, IItemHandler handler) {
		super(JalralorModMenus.GENGAR_BACKPACK_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.internal = handler;
		this.bound = true;
		initSlots(inv);
	}

	public GengarBackpackGuiMenu(int id, Inventory inv, Container ignoredContainer, ItemStack backpackStack) {
		super(JalralorModMenus.GENGAR_BACKPACK_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.boundItemStack = backpackStack;
		this.isItemMode = true;
		// Only non-emptiness is checked, and the container argument is never used.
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
	 * On the server, in item mode, every slot change serializes all 27 slots into the bound stack.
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
	 * Nothing is loaded unless the stack is non-empty and its custom data holds an "Items" key.
	 */
	private void loadFromItem(ItemStack stack, ItemStackHandler handler) {
		if (stack.isEmpty()) return;
		CustomData cd = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		if (cd.isEmpty()) return;
		CompoundTag tag = cd.copyTag();
		if (!tag.contains("Items")) return;
		handler.deserializeNBT(world.registryAccess(), tag);
	}

	private void saveToItem(ItemStack stack) {
		if (stack.isEmpty()) return;
		// Stacks are copied into a temporary handler, and the serialized tag is merged over the
		// existing custom data, so other keys survive.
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
	 * Backpack slots are menu indices 0..26, player inventory indices 9..35 are menu indices
	 * 27..53, and the hotbar is menu indices 54..62.
	 */
	private void initSlots(Inventory inv) {
		int[] xPos = {6, 24, 42, 60, 78, 96, 114, 132, 150};
		int[] yPos = {29, 65, 101};
		int slotIdx = 0;
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++) {
				int idx = slotIdx;
				customSlots.put(idx, this.addSlot(new SlotItemHandler(internal, idx, xPos[col], yPos[row]) {
					@Override
					public boolean mayPlace(ItemStack stack) {
						return !BackpackMenus.isBackpack(stack);
					}
				}));
				slotIdx++;
			}
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.addSlot(new Slot(inv, sj + (si + 1) * 9, 7 + sj * 18, 129 + si * 18 + 16));
		for (int si = 0; si < 9; ++si)
			this.addSlot(new Slot(inv, si, 7 + si * 18, 203));
	}

	@Override
	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		if (isItemMode && !boundItemStack.isEmpty()) {
			// Number-key and offhand swaps are refused when the player inventory slot they target
			// holds the bound stack.
			if (clickType == ClickType.SWAP && (button >= 0 && button < 9 || button == Inventory.SLOT_OFFHAND)) {
				if (player.getInventory().getItem(button) == boundItemStack)
					return;
			}
			// Negative ids, such as clicks outside the window, fall through to the default
			// handling.
			if (slotId >= 0 && slotId < this.slots.size()) {
				if (this.slots.get(slotId).getItem() == boundItemStack)
					return;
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
		// The player must be within 8 blocks of the block's centre, since 64.0 is 8 squared.
		return player.distanceToSqr(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5) <= 64.0;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		ItemStack result = ItemStack.EMPTY;
		Slot slot = this.slots.get(index);
		if (slot != null && slot.hasItem()) {
			ItemStack slotStack = slot.getItem();
			if (isItemMode && slotStack == boundItemStack) return ItemStack.EMPTY;
			result = slotStack.copy();
			// Moves out of the backpack fill the player slots from the end, so the hotbar comes
			// first; moves from the player fill the backpack from slot 0.
			if (index < SLOT_COUNT) {
				if (!this.moveItemStackTo(slotStack, SLOT_COUNT, this.slots.size(), true))
					return ItemStack.EMPTY;
				slot.onQuickCraft(slotStack, result);
			} else if (!this.moveItemStackTo(slotStack, 0, SLOT_COUNT, false))
				return ItemStack.EMPTY;
			if (slotStack.getCount() == 0)
				slot.set(ItemStack.EMPTY);
			else
				slot.setChanged();
			// When no items moved, EMPTY is returned so the caller stops repeating the move.
			if (slotStack.getCount() == result.getCount())
				return ItemStack.EMPTY;
			slot.onTake(playerIn, slotStack);
		}
		return result;
	}

	@Override
	public void removed(Player playerIn) {
		// A final save is made on close, and then both menus are broadcast so the client receives
		// the updated stack.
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
