/*
 * Builds an eight-slot backpack container screen backed either by a placed backpack block entity's
 * inventory or by a backpack item stack held by the player. The constructors choose the item
 * handler: the block entity's inventory, the stack's item-handler capability, or a fallback
 * handler that reads the stack's custom data and writes it back on each change and again when the
 * menu closes. Backpack slots come first as menu indices 0–7, then 27 main-inventory slots and 9
 * hotbar slots, and quick-move relies on that order. In item mode the bound stack is compared by
 * identity so it cannot be moved while open.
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

public class BonnieBackpackMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {

	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private boolean bound = false;

	/**
	 * In item mode this holds the very stack object taken from the hand, not a copy; the identity
	 * checks in clicked, quickMoveStack and the matcher depend on that.
	 */
	private ItemStack boundItemStack = ItemStack.EMPTY;
	private boolean isItemMode = false;
	private Supplier<Boolean> boundItemMatcher = null;
	/**
	 * Set only when a BackpackInventory block entity was found; while null, stillValid skips the
	 * block and distance checks.
	 */
	private BlockPos blockPos = null;
	/**
	 * Must match the number of backpack slots built in initSlots, because quickMoveStack and
	 * saveToItem use it as the boundary between backpack and player slots.
	 */
	private static final int SLOT_COUNT = 8;

	public BonnieBackpackMenu(int id, Inventory inv, FriendlyByteBuf data) {
		this(id, inv, decodeOpenData(inv, data));
	}

	/**
	 * Picks a decoding by the bytes left: nine or more go to the full codec, exactly eight are
	 * read as a packed block position in block mode, and exactly one byte replaces BLOCK as the
	 * second ContainerOpenData argument at the player's position. A null buffer or any other size
	 * falls back to block mode at the player's position.
	 */
	private static ContainerOpenData decodeOpenData(Inventory inv, FriendlyByteBuf data) {
		if (data == null) {
			return new ContainerOpenData(BlockPos.containing(inv.player.position()), ContainerOpenData.BLOCK);
		}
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

	public BonnieBackpackMenu(int id, Inventory inv, ContainerOpenData data) {
		super(JalralorModMenus.BONNIE_BACKPACK.get(), id);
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
			// Compares by reference, so emptying the hand or holding any other stack object, even
			// an equal one, makes stillValid return false.
			this.boundItemMatcher = () -> {
				ItemStack cur = BackpackMenus.heldStack(entity, hand);
				return cur == stack && !cur.isEmpty();
			};

			// The fallback handler can save back to the stack because isItemMode and
			// boundItemStack are already set above.
			IItemHandler cap = stack.getCapability(Capabilities.ItemHandler.ITEM);
			if (cap != null) {
				resolved = cap;
			} else {
				ItemStackHandler holder = createAutoSavingHandler();
				loadFromItem(stack, holder);
				resolved = holder;
			}
		} else {
			// With no backpack block entity at pos, blockPos stays null and a blank handler is
			// used, so the menu stays open but nothing is persisted.
			if (world.getBlockEntity(pos) instanceof BackpackInventory be) {
				this.blockPos = pos;
				resolved = be.getInventory();
			}
		}

		this.internal = resolved != null ? resolved : createAutoSavingHandler();
		this.bound = true;
		initSlots(inv);
	}

	public BonnieBackpackMenu(int id, Inventory inv, BlockPos pos) {
		this(id, inv, new ContainerOpenData(pos, ContainerOpenData.BLOCK));
	}

	/**
	 * Neither item nor block mode is set here, so stillValid always returns true and x, y, z stay
	 * 0.
	 */
	public BonnieBackpackMenu(int id, Inventory inv, IItemHandler handler) {
		super(JalralorModMenus.BONNIE_BACKPACK.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.internal = handler;
		this.bound = true;
		initSlots(inv);
	}

	/**
	 * Validity only checks that the passed stack is not empty; it does not check which hand, if
	 * any, holds it.
	 */
	public BonnieBackpackMenu(int id, Inventory inv, Container ignoredContainer, ItemStack backpackStack) {
		super(JalralorModMenus.BONNIE_BACKPACK.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.boundItemStack = backpackStack;
		this.isItemMode = true;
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
	 * Writes to the bound stack only on the server and only in item mode, so in block mode this
	 * handler is never saved.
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
	 * Leaves the handler empty unless the stack's custom data has an Items key.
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
	 * Copies the first SLOT_COUNT slots into a temporary handler, serializes it, and merges that
	 * into the stack's existing custom data, so unrelated keys survive while the handler's keys
	 * are replaced.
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
	 * After the backpack slots, menu indices 8–34 map to inventory slots 9–35 and 35–43 to hotbar
	 * slots 0–8. For row 1, column 2: inventory index 2 + 2*9 = 20, drawn at x 5 + 36 = 41, y 45 +
	 * 18 = 63.
	 */
	private void initSlots(Inventory inv) {
		// --- Backpack slots (6 top row + 2 bottom row = 8) ---
		int bagI = 0;
		// Top row: 6 slots
		int[] topRowSlots = {41, 59, 77, 95, 113, 131};
		for (int i = 0; i < topRowSlots.length; i++) {
			int idx = bagI;
			// Refusing backpacks keeps one from being stored inside another through these slots.
			customSlots.put(idx, addSlot(new SlotItemHandler(internal, idx, topRowSlots[i], -17) {
				@Override public boolean mayPlace(ItemStack stack) { return !BackpackMenus.isBackpack(stack); }
			}));
			bagI++;
		}
		// Bottom row: 2 slots
		int[] bottomRowSlots = {77, 95};
		for (int i = 0; i < bottomRowSlots.length; i++) {
			int idx = bagI;
			// These sit at x 77 and 95, under the third and fourth top-row slots and 18 pixels
			// lower.
			customSlots.put(idx, addSlot(new SlotItemHandler(internal, idx, bottomRowSlots[i], 1) {
				@Override public boolean mayPlace(ItemStack stack) { return !BackpackMenus.isBackpack(stack); }
			}));
			bagI++;
		}

		// --- Player inventory (3 rows × 9) ---
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				addSlot(new Slot(inv, sj + (si + 1) * 9, 5 + sj * 18, 45 + si * 18));
		// --- Player hotbar (9 slots) ---
		for (int si = 0; si < 9; ++si)
			addSlot(new Slot(inv, si, 5 + si * 18, 103));
	}

	@Override
	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		if (isItemMode && !boundItemStack.isEmpty()) {
			// Buttons 0–8 are hotbar number keys and Inventory.SLOT_OFFHAND is the offhand swap;
			// the click is dropped if that inventory slot holds the bound stack.
			if (clickType == ClickType.SWAP && (button >= 0 && button < 9 || button == Inventory.SLOT_OFFHAND)) {
				if (player.getInventory().getItem(button) == boundItemStack) return;
			}
			// A click on whichever slot shows the bound stack is ignored too.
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
		// A menu with no block entity behind it never closes on its own.
		if (blockPos == null) return true;
		if (!(world.getBlockEntity(blockPos) instanceof BackpackInventory)) return false;
		// A squared distance of 64 means within 8 blocks of the block's centre.
		return player.distanceToSqr(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5) <= 64;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		ItemStack result = ItemStack.EMPTY;
		final Slot slot = this.slots.get(index);
		if (slot != null && slot.hasItem()) {
			ItemStack slotStack = slot.getItem();
			if (isItemMode && slotStack == boundItemStack) return ItemStack.EMPTY;
			result = slotStack.copy();
			// Backpack items go to player slots searching from the last index, so the hotbar fills
			// first; player items go to backpack slots in order.
			if (index < SLOT_COUNT) {
				if (!this.moveItemStackTo(slotStack, SLOT_COUNT, this.slots.size(), true))
					return ItemStack.EMPTY;
				slot.onQuickCraft(slotStack, result);
			} else if (!this.moveItemStackTo(slotStack, 0, SLOT_COUNT, false)) {
				return ItemStack.EMPTY;
			}
			if (slotStack.getCount() == 0) slot.set(ItemStack.EMPTY);
			else slot.setChanged();
			// If nothing moved, EMPTY ends the shift-click; for example, 64 items against a full
			// backpack leave the count at 64, equal to the copy.
			if (slotStack.getCount() == result.getCount()) return ItemStack.EMPTY;
			slot.onTake(playerIn, slotStack);
		}
		return result;
	}

	@Override
	public void removed(Player playerIn) {
		// A final server-side save, then both menus broadcast changes so the client sees the
		// updated stack.
		if (!world.isClientSide && isItemMode && !boundItemStack.isEmpty()) {
			saveToItem(boundItemStack);
			if (playerIn instanceof ServerPlayer sp) {
				sp.inventoryMenu.broadcastChanges();
				sp.containerMenu.broadcastChanges();
			}
		}
		super.removed(playerIn);
	}

	/**
	 * Holds only the backpack slots, keyed by handler index, not the player slots.
	 */
	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}

}
