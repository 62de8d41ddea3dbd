/*
 * Builds a backpack container menu with 27 backpack slots above the player's 27 main-inventory
 * slots and 9 hotbar slots, backed by either a block entity's inventory or a backpack item stack.
 * The byte-buffer constructor decodes the open data and delegates to the ContainerOpenData
 * constructor, which picks the storage: the item's item-handler capability, a handler loaded from
 * the item's custom data, the block entity's inventory, or an empty handler. In item mode, clicks,
 * swaps and shift-moves of the bound stack are refused. Handler contents are written back into the
 * stack's custom data, on the server only, both on each change and on close.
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

public class CharmanderBackpackGuiMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private boolean bound = false;
	/**
	 * The exact stack instance that is saved to; clicked, quickMoveStack and the matchers compare
	 * it by reference, so an equal copy does not count.
	 */
	private ItemStack boundItemStack = ItemStack.EMPTY;
	private boolean isItemMode = false;
	private Supplier<Boolean> boundItemMatcher = null;
	/**
	 * Set only when a BackpackInventory was found at the open position; while it is null,
	 * stillValid skips the block checks.
	 */
	private BlockPos blockPos = null;
	/**
	 * Also the split index in quickMoveStack: menu slots 0..26 are the backpack, and 27 up to the
	 * end are the player's.
	 */
	private static final int SLOT_COUNT = 27;

	public CharmanderBackpackGuiMenu(int id, Inventory inv, FriendlyByteBuf data) {
		this(id, inv, decodeOpenData(inv, data));
	}

	// Accepts a full payload (pos + hand), a bare block pos, or a bare hand byte
	private static ContainerOpenData decodeOpenData(Inventory inv, FriendlyByteBuf data) {
		if (data == null) {
			return new ContainerOpenData(BlockPos.containing(inv.player.position()), ContainerOpenData.BLOCK);
		}
		// Dispatch is by remaining length: 9 or more bytes are decoded by CODEC as a position
		// followed by a hand byte. A null buffer or any other length falls back to block mode at
		// the player's position.
		if (data.readableBytes() >= 9) {
			return ContainerOpenData.CODEC.decode(data);
		}
		if (data.readableBytes() == 8) {
			return new ContainerOpenData(data.readBlockPos(), ContainerOpenData.BLOCK);
		}
		if (data.readableBytes() == 1) {
			// For example, a single byte 1 gives OFF_HAND item mode, while a single byte -1 gives
			// block mode at the player's position.
			return new ContainerOpenData(BlockPos.containing(inv.player.position()), data.readByte());
		}
		return new ContainerOpenData(BlockPos.containing(inv.player.position()), ContainerOpenData.BLOCK);
	}

	public CharmanderBackpackGuiMenu(int id, Inventory inv, ContainerOpenData data) {
		super(JalralorModMenus.CHARMANDER_BACKPACK_GUI.get(), id);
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
			// Checked by stillValid on every call: the menu stays open only while the stack
			// returned for this hand is the very instance captured here and is not empty.
			this.boundItemMatcher = () -> {
				ItemStack cur = BackpackMenus.heldStack(this.entity, hand);
				return cur == stack && !cur.isEmpty();
			};
			// The item's own capability is preferred; if it has none, an auto-saving handler is
			// filled from the stack's custom data instead.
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
		// In block mode isItemMode is false, so this fallback handler's changes are never saved
		// anywhere.
		this.internal = resolved != null ? resolved : createAutoSavingHandler();
		this.bound = true;
		initSlots(inv);
	}

	public CharmanderBackpackGuiMenu(int id, Inventory inv, BlockPos pos) {
		this(id, inv, new ContainerOpenData(pos, ContainerOpenData.BLOCK));
	}

	/**
	 * No item mode and no blockPos here, so stillValid always returns true and nothing is saved on
	 * close.
	 */
	public CharmanderBackpackGuiMenu(int id, Inventory inv, IItemHandler handler) {
		super(JalralorModMenus.CHARMANDER_BACKPACK_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.internal = handler;
		this.bound = true;
		initSlots(inv);
	}

	public CharmanderBackpackGuiMenu(int id, Inventory inv, Container ignoredContainer, ItemStack backpackStack) {
		super(JalralorModMenus.CHARMANDER_BACKPACK_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.boundItemStack = backpackStack;
		this.isItemMode = true;
		// Only emptiness is checked, so this menu stays valid until the bound stack is emptied; x,
		// y and z keep their default of 0.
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
	 * onContentsChanged reads isItemMode and boundItemStack at call time and, on the server,
	 * rewrites the whole handler into the bound stack after every slot change.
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
	 * The handler is left empty when the stack is empty, has no custom data, or has no "Items"
	 * key; otherwise the whole tag is deserialized.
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
		// Reads slots 0..26 of internal, which therefore must have at least SLOT_COUNT slots.
		if (!(internal instanceof IItemHandlerModifiable)) return;
		ItemStackHandler temp = new ItemStackHandler(SLOT_COUNT);
		for (int i = 0; i < SLOT_COUNT; i++) {
			temp.setStackInSlot(i, internal.getStackInSlot(i).copy());
		}
		CompoundTag handlerTag = temp.serializeNBT(world.registryAccess());
		// Merging into a copy of the existing custom data keeps unrelated keys, while keys written
		// by the handler replace their old values.
		CompoundTag merged = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		merged.merge(handlerTag);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(merged));
	}

	/**
	 * Slot order fixes the menu indices used elsewhere: 0..26 are backpack, 27..53 are player
	 * inventory indices 9..35, and 54..62 are hotbar indices 0..8.
	 */
	private void initSlots(Inventory inv) {
		int[] xPos = {6, 24, 42, 60, 78, 96, 114, 132, 150};
		int[] yPos = {13, 49, 85};
		int slotIdx = 0;
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++) {
				int idx = slotIdx;
				customSlots.put(idx, this.addSlot(new SlotItemHandler(internal, idx, xPos[col], yPos[row]) {
					@Override
					public boolean mayPlace(ItemStack stack) {
						// Rejecting backpacks keeps one backpack from being stored inside another.
						return !BackpackMenus.isBackpack(stack);
					}
				}));
				slotIdx++;
			}
		int[] invX = {7, 24, 42, 59, 77, 94, 112, 130, 147};
		int[] invY = {129, 147, 165};
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				this.addSlot(new Slot(inv, 9 + row * 9 + col, invX[col], invY[row]));
		for (int col = 0; col < 9; col++)
			this.addSlot(new Slot(inv, col, invX[col], 187));
	}

	@Override
	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		if (isItemMode && !boundItemStack.isEmpty()) {
			// A number-key or offhand swap would move whatever sits in that player inventory slot,
			// so the swap is refused when that slot holds the bound stack.
			if (clickType == ClickType.SWAP && (button >= 0 && button < 9 || button == Inventory.SLOT_OFFHAND)) {
				if (player.getInventory().getItem(button) == boundItemStack)
					return;
			}
			// The range check skips negative ids such as clicks outside the window.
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
		// 64.0 is 8 blocks squared, measured from the block's centre.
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
			// Backpack stacks go to the player slots, filled from the end so the hotbar comes
			// first. Player stacks go into the backpack starting at slot 0; for example, index 30
			// tries backpack slots 0..26.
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
			// Returning EMPTY when nothing moved tells the caller to stop repeating the
			// shift-click.
			if (slotStack.getCount() == result.getCount())
				return ItemStack.EMPTY;
			slot.onTake(playerIn, slotStack);
		}
		return result;
	}

	@Override
	public void removed(Player playerIn) {
		// The final server-side save is followed by broadcasts so the client sees the stack's
		// updated custom data.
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
