/*
 * A 22-slot container menu backed either by a placed box block entity's inventory or by a box item
 * held in one hand. The network constructor decodes the buffer: a block position selects the block
 * entity's handler, and a lone hand byte binds the stack in that hand, using its item-handler
 * capability or else an in-memory handler loaded from and saved back to the item's custom data.
 * Both constructors end in initSlots, which puts box slots at menu indices 0–21 and then 36 player
 * slots, an order that quickMoveStack and moveItemStackTo rely on. While a held stack is bound,
 * clicked, quickMoveStack and stillValid keep that exact instance from being moved and invalidate
 * the menu once it leaves the hand. removed saves it back and notifies the client renderer.
 */
package jalralor.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

import jalralor.block.entity.RocketTeamBoxBlockEntity;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;
import jalralor.init.JalralorModMenus;

public class RocketTeamBoxGuiMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    public static final HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    /**
     * Set only when a block position is known; a menu opened from a hand leaves all three at 0.
     */
    public int x, y, z;
    /**
     * Starts as a fresh 22-slot handler so the slots built by initSlots always have a backing
     * handler, even when nothing gets bound.
     */
    private IItemHandler internal;
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    /**
     * True once the menu is tied to a block entity or a held stack; stillValid and removed branch
     * on it, and when it stays false removed hands the contents back to the player.
     */
    private boolean bound = false;
    /**
     * Answers whether the opening hand still holds the very same stack instance, by reference
     * rather than by item type.
     */
    private Supplier<Boolean> boundItemMatcher = null;
    private Entity boundEntity = null;
    private BlockEntity boundBlockEntity = null;

    /**
     * -1 when opened from a block, 0 for the main hand, 1 for the offhand.
     */
    private byte openingHand = -1;
    /**
     * The exact held instance; clicked and quickMoveStack compare against it with == so the open
     * box cannot be moved out of the player's hand.
     */
    private ItemStack boundItemStack = ItemStack.EMPTY;

    /**
     * Box slots occupy menu indices 0 to 21, so player slots start at index 22.
     */
    public static final int CUSTOM_SLOT_COUNT = 22;

    /**
     * Network-side constructor that builds the menu from the extra data written when it was
     * opened.
     */
    public RocketTeamBoxGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(JalralorModMenus.ROCKET_TEAM_BOX_GUI.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.internal = new ItemStackHandler(CUSTOM_SLOT_COUNT);

        BlockPos pos = null;
        byte modeByte = -1;

        // A block position is read as a long, so at least 8 readable bytes are taken to mean a
        // position.
        if (extraData != null && extraData.readableBytes() >= 8) {
            pos = extraData.readBlockPos();
            this.x = pos.getX();
            this.y = pos.getY();
            this.z = pos.getZ();
        }

        // Only an exactly one-byte remainder counts as a hand byte; even if one is read after a
        // position, the non-null position sends construction down the block branch.
        if (extraData != null && extraData.readableBytes() == 1) {
            modeByte = extraData.readByte();
        }

        if (pos == null && (modeByte == 0 || modeByte == 1)) {
            final byte hand = modeByte;
            this.openingHand = hand;

            ItemStack stack = hand == 0 ? entity.getMainHandItem() : entity.getOffhandItem();

            // Because this compares references, swapping in a copy of the same box, or any other
            // stack, in that hand makes stillValid return false.
            this.boundItemMatcher = () -> stack == (hand == 0 ? entity.getMainHandItem() : entity.getOffhandItem());

            // The item's own capability is preferred; only when it has none is a handler rebuilt
            // from the item's custom data.
            IItemHandler itemHandler = stack.getCapability(Capabilities.ItemHandler.ITEM);
            if (itemHandler != null) {
                this.internal = itemHandler;
            } else {
                // On the server every slot change writes the whole box back to the bound stack.
                // boundItemStack is still EMPTY while loadFromItem fills this handler, because it
                // is only assigned afterwards, so loading does not trigger saves.
                ItemStackHandler memoryBox = new ItemStackHandler(CUSTOM_SLOT_COUNT) {
                    @Override
                    protected void onContentsChanged(int slot) {
                        super.onContentsChanged(slot);
                        if (!world.isClientSide && !boundItemStack.isEmpty()) {
                            saveToItem(boundItemStack);
                        }
                    }
                };
                loadFromItem(stack, memoryBox);
                this.internal = memoryBox;
            }

            this.boundItemStack = stack;
            this.bound = true;
        } else if (pos != null) {
            // With no box block entity at the position, bound stays false and the empty default
            // handler is used, so removed will return anything put into it.
            if (world.getBlockEntity(pos) instanceof RocketTeamBoxBlockEntity boxEntity) {
                this.internal = boxEntity.getInventory();
                this.boundBlockEntity = boxEntity;
                this.bound = true;
            }
        }

        // Runs only for hand-opened menus on the client, so the renderer learns which hand holds
        // the open box.
        if (world.isClientSide() && this.openingHand >= 0) {
            notifyClientOpened(this.openingHand);
        }

        initSlots(inv);
    }

    /**
     * Constructor taking a ready handler and a position. If no block entity exists there,
     * boundBlockEntity is null and stillValid falls through to true.
     */
    public RocketTeamBoxGuiMenu(int id, Inventory inv, IItemHandler handler, BlockPos pos) {
        super(JalralorModMenus.ROCKET_TEAM_BOX_GUI.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.internal = handler;
        this.x = pos.getX();
        this.y = pos.getY();
        this.z = pos.getZ();
        this.boundBlockEntity = world.getBlockEntity(pos);
        this.bound = true;
        this.openingHand = -1;
        initSlots(inv);
    }

    /**
     * Acts only when the given hand holds the box item. Any failure to find or invoke the renderer
     * method is swallowed, so opening never fails because of it.
     */
    private void notifyClientOpened(int hand) {
        if (!world.isClientSide() || hand < 0) return;

        ItemStack heldItem = hand == 1 ? entity.getOffhandItem() : entity.getMainHandItem();
        if (heldItem.getItem() == JalralorModItems.ROCKET_TEAM_BOX.get()) {
            // Looked up reflectively so the client-only renderer is never loaded on a server
            try {
                Class<?> rendererClass = Class.forName("jalralor.client.renderer.RocketTeamBoxItemRenderer");
                rendererClass.getMethod("onGuiOpened", int.class).invoke(null, hand);
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Checks the opening hand as it is at close time; if the box has left that hand, the renderer
     * is not told.
     */
    private void notifyClientClosed() {
        if (!world.isClientSide() || this.openingHand < 0) return;

        ItemStack heldItem = this.openingHand == 1 ? entity.getOffhandItem() : entity.getMainHandItem();
        if (heldItem.getItem() == JalralorModItems.ROCKET_TEAM_BOX.get()) {
            try {
                Class<?> rendererClass = Class.forName("jalralor.client.renderer.RocketTeamBoxItemRenderer");
                rendererClass.getMethod("onGuiClosed").invoke(null);
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Each "CaseInventory" entry carries a "Slot" and either a nested "Item" compound or the item
     * fields inline. For example, {Slot:3, Item:{...}} fills slot 3, an entry with Slot 30 is
     * skipped, and an item that fails to parse leaves an empty stack in its slot.
     */
    private void loadFromItem(ItemStack stack, ItemStackHandler box) {
        if (stack.isEmpty()) return;
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        if (customData.isEmpty()) return;
        CompoundTag tag = customData.copyTag();

        if (!tag.contains("CaseInventory")) return;
        // Entries of any other type than compound are not returned.
        ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);
        for (int i = 0; i < itemsList.size(); i++) {
            CompoundTag entry = itemsList.getCompound(i);
            // A missing "Slot" key reads as 0, so such an entry lands in slot 0.
            int slot = entry.getInt("Slot");
            if (slot >= 0 && slot < CUSTOM_SLOT_COUNT) {
                CompoundTag itemTag = entry.contains("Item", Tag.TAG_COMPOUND) ? entry.getCompound("Item") : entry;
                ItemStack itemInSlot = ItemStack.parse(world.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                box.setStackInSlot(slot, itemInSlot);
            }
        }
    }

    /**
     * Rebuilds the list from non-empty slots only. Items in slots 0 and 5 give two entries and a
     * FILLED_SLOTS value of 2.
     */
    private void saveToItem(ItemStack stack) {
        if (stack.isEmpty()) return;
        if (!(internal instanceof IItemHandlerModifiable)) return;

        CompoundTag caseTag = new CompoundTag();
        ListTag itemsList = new ListTag();
        int filledSlots = 0;

        for (int i = 0; i < internal.getSlots(); i++) {
            ItemStack slotStack = internal.getStackInSlot(i);
            if (!slotStack.isEmpty()) {
                CompoundTag entry = new CompoundTag();
                entry.putInt("Slot", i);
                entry.put("Item", slotStack.save(world.registryAccess(), new CompoundTag()));
                itemsList.add(entry);
                filledSlots++;
            }
        }
        caseTag.put("CaseInventory", itemsList);

        stack.set(JalralorModDataComponents.FILLED_SLOTS.get(), filledSlots);
        CompoundTag customDataTag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // merge only recurses into compound values, so the old "CaseInventory" list is replaced as
        // a whole while other custom-data keys are kept.
        customDataTag.merge(caseTag);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(customDataTag));

        // Drops the container component so the contents live only in the custom data just written.
        stack.remove(DataComponents.CONTAINER);
    }

    // Keeps backpacks and badge cases out of the Rocket Team Box
    private boolean isItemAllowed(ItemStack stack) {
        // Compared by item identity, so components on the stack play no part in the decision.
        Item item = stack.getItem();

        // Block: backpacks, badge cases and the box itself
        return item != JalralorModItems.ASH_KETCHUM_BACKPACK.get() &&
                item != JalralorModItems.ASH_BACKPACK_KALOS.get() &&
                item != JalralorModItems.RED_BACKPACK.get() &&
                item != JalralorModItems.TRAINER_BACKPACK.get() &&
                item != JalralorModItems.TRAINER_BACKPACK_YELLOW.get() &&
                item != JalralorModItems.TRAINER_BACKPACK_RED.get() &&
                item != JalralorModItems.TRAINER_BACKPACK_PINK.get() &&
                item != JalralorModItems.SERENA_BACKPACK.get() &&
                item != JalralorModItems.BONNIE_WAIST_BAG.get() &&
                item != JalralorModItems.BROCKS_BACKPACK.get() &&
                item != JalralorModItems.MISTYS_BACKPACK.get() &&
                item != JalralorModItems.GENGAR_BACKPACK.get() &&
                item != JalralorModItems.CHARMANDER_BACKPACK.get() &&
                item != JalralorModItems.BADGE_CASE_COLLECTOR.get() &&
                item != JalralorModItems.BADGE_CASE_COLLECTOR_EMERALD.get() &&
                item != JalralorModItems.BADGE_CASE_COLLECTOR_AZURE.get() &&
                item != JalralorModItems.BADGE_CASE_SILVER.get() &&
                item != JalralorModItems.BADGE_CASE_MIDNIGHT.get() &&
                item != JalralorModItems.BADGE_CASE_CRIMSON.get() &&
                item != JalralorModItems.BADGE_CASE_ROYAL.get() &&
                item != JalralorModItems.BADGE_CASE_OCEANIC.get() &&
                item != JalralorModItems.BADGE_CASE_JADE.get() &&
                item != JalralorModItems.BADGE_CASE_CHARCOAL.get() &&
                item != JalralorModItems.BADGE_CASE_SOLAR.get() &&
                item != JalralorModItems.BADGE_CASE_GOLDEN.get() &&
                item != JalralorModItems.ROCKET_TEAM_BOX.get();
    }

    /**
     * Slot that refuses the blocked items before the handler's own placement check gets a say.
     */
    private class BoxSlot extends SlotItemHandler {
        public BoxSlot(IItemHandler handler, int index, int xPosition, int yPosition) {
            super(handler, index, xPosition, yPosition);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            if (!isItemAllowed(stack)) return false;
            return super.mayPlace(stack);
        }
    }

    /**
     * Box slots must be added first, in index order, so menu index i matches handler slot i for i
     * below CUSTOM_SLOT_COUNT.
     */
    private void initSlots(Inventory inv) {
        // Top row: three slots on each side
        customSlots.put(0, addSlot(new BoxSlot(internal, 0, 29, 63)));
        customSlots.put(1, addSlot(new BoxSlot(internal, 1, 55, 63)));
        customSlots.put(2, addSlot(new BoxSlot(internal, 2, 81, 63)));
        customSlots.put(3, addSlot(new BoxSlot(internal, 3, 159, 63)));
        customSlots.put(4, addSlot(new BoxSlot(internal, 4, 185, 63)));
        customSlots.put(5, addSlot(new BoxSlot(internal, 5, 211, 63)));

        // Middle row: 8 slots
        customSlots.put(6, addSlot(new BoxSlot(internal, 6, 29, 89)));
        customSlots.put(7, addSlot(new BoxSlot(internal, 7, 55, 89)));
        customSlots.put(8, addSlot(new BoxSlot(internal, 8, 81, 89)));
        customSlots.put(9, addSlot(new BoxSlot(internal, 9, 107, 89)));
        customSlots.put(10, addSlot(new BoxSlot(internal, 10, 133, 89)));
        customSlots.put(11, addSlot(new BoxSlot(internal, 11, 159, 89)));
        customSlots.put(12, addSlot(new BoxSlot(internal, 12, 185, 89)));
        customSlots.put(13, addSlot(new BoxSlot(internal, 13, 211, 89)));

        // Bottom row: 8 slots
        customSlots.put(14, addSlot(new BoxSlot(internal, 14, 29, 115)));
        customSlots.put(15, addSlot(new BoxSlot(internal, 15, 55, 115)));
        customSlots.put(16, addSlot(new BoxSlot(internal, 16, 81, 115)));
        customSlots.put(17, addSlot(new BoxSlot(internal, 17, 107, 115)));
        customSlots.put(18, addSlot(new BoxSlot(internal, 18, 133, 115)));
        customSlots.put(19, addSlot(new BoxSlot(internal, 19, 159, 115)));
        customSlots.put(20, addSlot(new BoxSlot(internal, 20, 185, 115)));
        customSlots.put(21, addSlot(new BoxSlot(internal, 21, 211, 115)));

        // Player inventory below
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Covers inventory indices 9 to 35: row 0, col 0 gives 9 and row 2, col 8 gives
                // 35. These become menu slots 22 to 48.
                int slotIndex = col + (row + 1) * 9;
                // Columns are 20 pixels apart starting at x 40, so col 8 sits at x 200.
                int xPos = 8 + col * 20 + 32;
                int yPos = 159 + row * 20;
                this.addSlot(new Slot(inv, slotIndex, xPos, yPos));
            }
        }
        // Player hotbar
        for (int col = 0; col < 9; col++) {
            int xPos = 8 + col * 20 + 32;
            int yPos = 222;
            // Hotbar inventory indices 0 to 8 become menu slots 49 to 57.
            this.addSlot(new Slot(inv, col, xPos, yPos));
        }
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (this.openingHand != -1 && !this.boundItemStack.isEmpty()) {
            // For SWAP clicks, button is the hotbar index 0 to 8 or the offhand index. With the
            // box in hotbar slot 2, pressing the "3" key over any slot gives button 2, and the
            // click is ignored.
            if (clickType == ClickType.SWAP && (button >= 0 && button < 9 || button == Inventory.SLOT_OFFHAND)) {
                if (player.getInventory().getItem(button) == this.boundItemStack) return;
            }
            // The range check keeps out negative ids such as clicks outside the window before the
            // slot lookup.
            if (slotId >= 0 && slotId < this.slots.size()) {
                if (this.slots.get(slotId).getItem() == this.boundItemStack) return;
            }
        }
        super.clicked(slotId, button, clickType, player);
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks run in order: held-stack identity first, then the block's distance and presence
        // check, then entity liveness. An unbound menu always stays valid.
        if (bound) {
            if (boundItemMatcher != null) return boundItemMatcher.get();
            if (boundBlockEntity != null) return AbstractContainerMenu.stillValid(ContainerLevelAccess.create(world, boundBlockEntity.getBlockPos()), player, boundBlockEntity.getBlockState().getBlock());
            if (boundEntity != null) return boundEntity.isAlive();
        }
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack sourceStack = slot.getItem();
            // Refuses to shift-click the open box itself.
            if (this.openingHand != -1 && sourceStack == this.boundItemStack) return ItemStack.EMPTY;
            result = sourceStack.copy();

            if (index < CUSTOM_SLOT_COUNT) {
                if (!this.moveItemStackTo(sourceStack, CUSTOM_SLOT_COUNT, this.slots.size(), true)) return ItemStack.EMPTY;
                slot.onQuickCraft(sourceStack, result);
            } else {
                if (!this.moveItemStackTo(sourceStack, 0, CUSTOM_SLOT_COUNT, false)) return ItemStack.EMPTY;
            }

            if (sourceStack.isEmpty()) slot.set(ItemStack.EMPTY);
            else slot.setChanged();
            // Unchanged counts mean nothing moved, and EMPTY tells the caller to stop repeating
            // the move.
            if (sourceStack.getCount() == result.getCount()) return ItemStack.EMPTY;
            slot.onTake(playerIn, sourceStack);
        }
        return result;
    }

    @Override
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int index = start;
        if (reverse) index = end - 1;
        if (stack.isStackable()) {
            while (!stack.isEmpty() && (reverse ? index >= start : index < end)) {
                Slot slot = this.slots.get(index);
                ItemStack slotStack = slot.getItem();
                if (slot.mayPlace(slotStack) && !slotStack.isEmpty() && ItemStack.isSameItemSameComponents(stack, slotStack)) {
                    int combined = slotStack.getCount() + stack.getCount();
                    int maxSize = slot.getMaxStackSize(slotStack);
                    // Slot holding 60 with 10 incoming and a max of 64: combined is 70, so the
                    // next branch shrinks the incoming stack by 4 to 6 and fills the slot to 64.
                    if (combined <= maxSize) {
                        stack.setCount(0);
                        slotStack.setCount(combined);
                        slot.set(slotStack);
                        moved = true;
                    } else if (slotStack.getCount() < maxSize) {
                        stack.shrink(maxSize - slotStack.getCount());
                        slotStack.setCount(maxSize);
                        slot.set(slotStack);
                        moved = true;
                    }
                }
                if (reverse) index--; else index++;
            }
        }
        if (!stack.isEmpty()) {
            if (reverse) index = end - 1; else index = start;
            while (reverse ? index >= start : index < end) {
                Slot targetSlot = this.slots.get(index);
                ItemStack targetStack = targetSlot.getItem();
                if (targetStack.isEmpty() && targetSlot.mayPlace(stack)) {
                    int maxSize = targetSlot.getMaxStackSize(stack);
                    // Splits no more than the slot's limit, leaving any surplus in the source
                    // stack.
                    targetSlot.setByPlayer(stack.split(Math.min(stack.getCount(), maxSize)));
                    targetSlot.setChanged();
                    moved = true;
                    break;
                }
                if (reverse) index--; else index++;
            }
        }
        return moved;
    }

    @Override
    public void removed(Player playerIn) {
        // The renderer is told before the superclass tears down the menu, while the opening hand
        // can still be checked.
        if (world.isClientSide() && this.openingHand != -1) notifyClientClosed();
        super.removed(playerIn);
        if (!world.isClientSide && playerIn instanceof ServerPlayer serverPlayer) {
            // Only box block entities have their lid closed; other block entities are left alone.
            if (boundBlockEntity instanceof RocketTeamBoxBlockEntity box) box.closeLidManual();
            // Saves only into the bound instance, and only while it is still in the opening hand.
            if (bound && boundItemMatcher != null && this.openingHand != -1) {
                // Saves only when the opening hand still holds the bound instance and it is still
                // the box item, so a swapped-in stack is never overwritten.
                ItemStack itemToUpdate = this.openingHand == 0 ? serverPlayer.getMainHandItem() : serverPlayer.getOffhandItem();
                if (itemToUpdate == boundItemStack && itemToUpdate.getItem() == JalralorModItems.ROCKET_TEAM_BOX.get()) saveToItem(itemToUpdate);
            } else if (!boundItemStack.isEmpty() && boundItemStack.getItem() == JalralorModItems.ROCKET_TEAM_BOX.get()) saveToItem(boundItemStack);

            // Unbound contents go back to a live, connected player's inventory and are dropped
            // otherwise. Each slot is emptied after the hand-back so nothing remains in the
            // handler.
            if (!bound) {
                if (serverPlayer.isAlive() && !serverPlayer.hasDisconnected()) {
                    for (int i = 0; i < internal.getSlots(); i++) {
                        playerIn.getInventory().placeItemBackInInventory(internal.getStackInSlot(i));
                        if (internal instanceof IItemHandlerModifiable modifiable) modifiable.setStackInSlot(i, ItemStack.EMPTY);
                    }
                } else {
                    for (int j = 0; j < internal.getSlots(); j++) {
                        playerIn.drop(internal.getStackInSlot(j), false);
                        if (internal instanceof IItemHandlerModifiable modifiable) modifiable.setStackInSlot(j, ItemStack.EMPTY);
                    }
                }
            }
        }
    }

    @Override
    public Map<Integer, Slot> get() {
        return customSlots;
    }
}
