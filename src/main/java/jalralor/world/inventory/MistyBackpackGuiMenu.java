/*
 * A container menu for a ten-slot backpack, opened from a placed backpack block entity, from a
 * backpack item in the player's hand, or from a backpack stack inside another container. The
 * constructors pick the backing IItemHandler: the item's own capability, the block entity's
 * inventory, or a fresh ten-slot handler that is loaded from and written back to the item's custom
 * data. initSlots adds the ten backpack slots first and the 36 player slots after them. clicked,
 * quickMoveStack and stillValid use reference identity to keep the open backpack stack from being
 * moved, and removed writes the contents back on close.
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

public class MistyBackpackGuiMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {

	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	/**
	 * Set to true by every constructor once internal is assigned.
	 */
	private boolean bound = false;
	private ItemStack boundItemStack = ItemStack.EMPTY;
	private boolean isItemMode = false;
	/**
	 * Returns true while the bound stack is still in place; stillValid treats a null matcher as
	 * valid.
	 */
	private java.util.function.Supplier<Boolean> boundItemMatcher = null;
	/**
	 * Set only when a BackpackInventory block entity was found, so stillValid's block checks run
	 * only for a real block.
	 */
	private BlockPos blockPos = null;
	/**
	 * quickMoveStack treats menu indices below this as backpack slots, which holds because
	 * initSlots adds 7 + 3 = 10 handler slots before any player slot.
	 */
	private static final int SLOT_COUNT = 10;

	public MistyBackpackGuiMenu(int id, Inventory inv, FriendlyByteBuf data) {
		this(id, inv, decodeOpenData(inv, data));
	}

	/**
	 * The format is chosen by the number of remaining bytes: 9 or more is a full codec record,
	 * exactly 8 is a packed BlockPos in block mode, and exactly 1 is a mode byte at the player's
	 * position. Null or any other size falls back to block mode at the player's floored position.
	 */
	private static ContainerOpenData decodeOpenData(Inventory inv, FriendlyByteBuf data) {
		if (data == null)
			return new ContainerOpenData(BlockPos.containing(inv.player.position()), ContainerOpenData.BLOCK);
		if (data.readableBytes() >= 9)
			return ContainerOpenData.CODEC.decode(data);
		if (data.readableBytes() == 8)
			return new ContainerOpenData(data.readBlockPos(), ContainerOpenData.BLOCK);
		if (data.readableBytes() == 1)
			return new ContainerOpenData(BlockPos.containing(inv.player.position()), data.readByte());
		return new ContainerOpenData(BlockPos.containing(inv.player.position()), ContainerOpenData.BLOCK);
	}

	public MistyBackpackGuiMenu(int id, Inventory inv, ContainerOpenData data) {
		super(JalralorModMenus.MISTY_BACKPACK_GUI.get(), id);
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
			byte hand = data.hand();
			// The hand is captured once, and the check is by reference, so a different or emptied
			// stack in that hand makes stillValid fail and closes the menu.
			this.boundItemMatcher = () -> {
				ItemStack cur = BackpackMenus.heldStack(entity, hand);
				return cur == stack && !cur.isEmpty();
			};
			// The item's capability is preferred; only without it is a local handler seeded from
			// the stack's custom data.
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
		// Falls back to an empty local handler, so internal is never null even when no block
		// entity is found at pos.
		this.internal = (resolved != null) ? resolved : createAutoSavingHandler();
		this.bound = true;
		this.initSlots(inv);
	}

	public MistyBackpackGuiMenu(int id, Inventory inv, BlockPos pos) {
		this(id, inv, new ContainerOpenData(pos, ContainerOpenData.BLOCK));
	}

	/**
	 * Binds neither an item nor a block, so isItemMode stays false, blockPos stays null, and
	 * stillValid always returns true.
	 */
	public MistyBackpackGuiMenu(int id, Inventory inv, IItemHandler handler) {
		super(JalralorModMenus.MISTY_BACKPACK_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.internal = handler;
		this.bound = true;
		this.initSlots(inv);
	}
	
	public MistyBackpackGuiMenu(int id, Inventory inv, Container container, ItemStack backpackStack) {
		super(JalralorModMenus.MISTY_BACKPACK_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.boundItemStack = backpackStack;
		this.isItemMode = true;
		// This matcher checks that the stack is non-empty and is still this exact instance in the container.
		this.boundItemMatcher = () -> !boundItemStack.isEmpty() && containerHolds(container, boundItemStack);
		IItemHandler cap = backpackStack.getCapability(Capabilities.ItemHandler.ITEM);
		if (cap != null) {
			this.internal = cap;
		} else {
			ItemStackHandler h = createAutoSavingHandler();
			loadFromItem(backpackStack, h);
			this.internal = h;
		}
		this.bound = true;
		this.initSlots(inv);
	}

	/**
	 * On every slot change on the server in item mode, the full contents are written into the
	 * bound stack, so the item stays current without waiting for removed.
	 */
	private ItemStackHandler createAutoSavingHandler() {
		return new ItemStackHandler(SLOT_COUNT) {
			@Override
			protected void onContentsChanged(int slot) {
				super.onContentsChanged(slot);
				if (!world.isClientSide && isItemMode && !boundItemStack.isEmpty())
					saveToItem(boundItemStack);
			}
		};
	}

	private static boolean containerHolds(Container container, ItemStack stack) {
		for (int i = 0; i < container.getContainerSize(); i++) {
			if (container.getItem(i) == stack)
				return true;
		}
		return false;
	}

	/**
	 * Returns without touching the handler if the stack is empty, has no custom data, or has no
	 * "Items" key; otherwise it reads a copy of the tag.
	 */
	private void loadFromItem(ItemStack stack, ItemStackHandler handler) {
		if (stack.isEmpty())
			return;
		CustomData cd = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		if (cd.isEmpty())
			return;
		CompoundTag tag = cd.copyTag();
		if (!tag.contains("Items"))
			return;
		handler.deserializeNBT(world.registryAccess(), tag);
	}

	/**
	 * Each slot is copied into a temporary handler before serializing, so the tag holds snapshots.
	 * Merging into the existing custom data keeps unrelated keys and overwrites the handler's own
	 * keys. Nothing is saved when internal is not modifiable.
	 */
	private void saveToItem(ItemStack stack) {
		if (stack.isEmpty())
			return;
		if (!(internal instanceof IItemHandlerModifiable))
			return;
		ItemStackHandler temp = new ItemStackHandler(SLOT_COUNT);
		for (int i = 0; i < SLOT_COUNT; i++) {
			temp.setStackInSlot(i, internal.getStackInSlot(i).copy());
		}
		CompoundTag handlerTag = temp.serializeNBT(world.registryAccess());
		CompoundTag merged = stack
				.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
				.copyTag();
		merged.merge(handlerTag);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(merged));
	}

	private void initSlots(Inventory inv) {
		// Handler slots 0–6 sit at y = -18; for example slot 0 is at x = 21.
		int[] topRowSlots = { 21, 39, 57, 75, 93, 111, 129 };
		for (int i = 0; i < topRowSlots.length; i++) {
			final int idx = i;
			customSlots.put(idx, this.addSlot(new SlotItemHandler(internal, idx, topRowSlots[idx], -18) {
				@Override
				public boolean mayPlace(ItemStack s) {
					return !BackpackMenus.isBackpack(s); // backpacks-in-backpacks blocked
				}
			}));
		}
		// Handler slots 7–9 sit at y = 0, under the middle three top slots.
		int[] bottomRowSlots = { 57, 75, 93 };
		for (int i = 0; i < bottomRowSlots.length; i++) {
			final int idx = i + 7;
			customSlots.put(idx, this.addSlot(new SlotItemHandler(internal, idx, bottomRowSlots[i], 0) {
				@Override
				public boolean mayPlace(ItemStack s) {
					return !BackpackMenus.isBackpack(s); // backpacks-in-backpacks blocked
				}
			}));
		}
		// Player inventory 9–35 becomes menu slots 10–36; the first, inventory 9, lands at x = 8 -
		// 3 = 5 and y = 84 - 39 = 45. The hotbar (inventory 0–8) becomes menu slots 37–45 at y =
		// 103.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.addSlot(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18 - 3, 84 + si * 18 - 39));
		for (int si = 0; si < 9; ++si)
			this.addSlot(new Slot(inv, si, 8 + si * 18 - 3, 103));
	}

	@Override
	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		if (isItemMode && !this.boundItemStack.isEmpty()) {
			// Block hotbar swaps that target the locked backpack.
			if (clickType == ClickType.SWAP && (button >= 0 && button < 9 || button == Inventory.SLOT_OFFHAND)
					&& player.getInventory().getItem(button) == this.boundItemStack) {
				return;
			}
			// Block any click that addresses the locked item directly.
			if (slotId >= 0 && slotId < this.slots.size()
					&& this.slots.get(slotId).getItem() == this.boundItemStack) {
				return;
			}
		}
		super.clicked(slotId, button, clickType, player);
	}

	@Override
	public boolean stillValid(Player player) {
		if (isItemMode)
			return boundItemMatcher == null || boundItemMatcher.get();
		if (blockPos == null)
			return true;
		if (!(world.getBlockEntity(blockPos) instanceof BackpackInventory))
			return false;
		// 64.0 is 8 squared, so the block must stay within 8 blocks of the player, measured to its
		// centre.
		return player.distanceToSqr(blockPos.getX() + 0.5, blockPos.getY() + 0.5,
				blockPos.getZ() + 0.5) <= 64.0;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		ItemStack result = ItemStack.EMPTY;
		Slot slot = this.slots.get(index);
		if (slot != null && slot.hasItem()) {
			ItemStack slotStack = slot.getItem();
			if (isItemMode && slotStack == this.boundItemStack)
				return ItemStack.EMPTY;
			result = slotStack.copy();
			// Backpack slots move to player slots, filled from the end; other slots move into the
			// backpack, whose mayPlace refuses backpacks. For example, shift-clicking 64 stone
			// with room for 20 leaves 44; the count changed, so onTake runs and the 64-count copy
			// is returned.
			if (index < SLOT_COUNT) {
				if (!this.moveItemStackTo(slotStack, SLOT_COUNT, slots.size(), true))
					return ItemStack.EMPTY;
				slot.onQuickCraft(slotStack, result);
			} else if (!this.moveItemStackTo(slotStack, 0, SLOT_COUNT, false)) {
				return ItemStack.EMPTY;
			}
			if (slotStack.getCount() == 0) {
				slot.set(ItemStack.EMPTY);
			} else {
				slot.setChanged();
			}
			// Returning EMPTY when nothing moved ends the caller's repeat loop.
			if (slotStack.getCount() == result.getCount())
				return ItemStack.EMPTY;
			slot.onTake(playerIn, slotStack);
		}
		return result;
	}

	@Override
	public void removed(Player playerIn) {
		// A final save runs on the server, then both menus broadcast so clients receive the
		// updated custom data.
		if (!world.isClientSide && isItemMode && !this.boundItemStack.isEmpty()) {
			saveToItem(this.boundItemStack);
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
