package jalralor.world.inventory.cases;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

import jalralor.block.cases.entity.CaseInventory;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModMenus;
import jalralor.world.inventory.ContainerOpenData;

/**
 * Menu over the 8 badge slots of a case, backed by a placed case (hand -1) or by the case held in
 * the main or off hand (hand 0 or 1). Menu slots 0-7 are the case, 8-34 the player's main
 * inventory and 35-43 the hotbar; quickMoveStack relies on that order.
 */
public class CaseGuiMenu extends AbstractContainerMenu {

    /** A placed case whose lid this menu closes when it is closed. */
    public interface LidCloseable {
        void closeLidManual();
    }

    public static final HashMap<String, Object> guistate = new HashMap<>();
    public static final int SLOTS = 8;
    public final Level world;
    public final Player entity;
    public int x, y, z;

    private final IItemHandler internal;
    /** Set in block mode only. */
    private BlockPos blockPos = null;
    /** -1 in block mode; otherwise the hand holding boundItemStack. */
    private byte openingHand = ContainerOpenData.BLOCK;
    private ItemStack boundItemStack = ItemStack.EMPTY;

    /**
     * Client side: reads the ContainerOpenData that the case block entity or item wrote.
     */
    public CaseGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, ContainerOpenData.CODEC.decode(extraData));
    }

    /**
     * Server side, block mode: binds to the placed case's own slots.
     */
    public CaseGuiMenu(int id, Inventory inv, IItemHandler handler, BlockPos pos) {
        this(id, inv, new ContainerOpenData(pos, ContainerOpenData.BLOCK), handler);
    }

    public CaseGuiMenu(int id, Inventory inv, ContainerOpenData data) {
        this(id, inv, data, null);
    }

    private CaseGuiMenu(int id, Inventory inv, ContainerOpenData data, IItemHandler handler) {
        super(JalralorModMenus.CASE_COLLECTOR.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();
        this.x = data.pos().getX();
        this.y = data.pos().getY();
        this.z = data.pos().getZ();
        if (data.isItemMenu()) {
            this.openingHand = data.hand();
            this.boundItemStack = heldStack();
            ItemStackHandler itemHandler = new ItemStackHandler(SLOTS) {
                @Override
                protected void onContentsChanged(int slot) {
                    // Every change on the server is written straight back to the held case. While
                    // loading, internal is still unset and nothing is written.
                    if (!world.isClientSide && internal != null) saveToItem(boundItemStack);
                }
            };
            loadFromItem(boundItemStack, itemHandler);
            this.internal = itemHandler;
        } else {
            this.blockPos = data.pos();
            if (handler == null && world.getBlockEntity(blockPos) instanceof CaseInventory be) handler = be.getInventory();
            // With no case found, an empty handler keeps the menu usable until stillValid closes it.
            this.internal = handler != null ? handler : new ItemStackHandler(SLOTS);
        }
        initSlots(inv);
        if (world.isClientSide && openingHand >= 0) notifyRenderer(true);
    }

    private ItemStack heldStack() {
        return openingHand == ContainerOpenData.OFF_HAND ? entity.getOffhandItem() : entity.getMainHandItem();
    }

    /**
     * Reads the flat CaseInventory entries (item fields next to "Slot") that the case block entity
     * also reads.
     */
    private void loadFromItem(ItemStack stack, ItemStackHandler handler) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.contains("CaseInventory")) return;
        ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);
        for (int i = 0; i < itemsList.size(); i++) {
            CompoundTag itemTag = itemsList.getCompound(i);
            int slot = itemTag.getInt("Slot");
            if (slot >= 0 && slot < SLOTS) {
                handler.setStackInSlot(slot, ItemStack.parse(world.registryAccess(), itemTag).orElse(ItemStack.EMPTY));
            }
        }
    }

    /**
     * Rewrites CaseInventory with the non-empty slots and sets FILLED_SLOTS to their count; other
     * custom data keys are kept.
     */
    private void saveToItem(ItemStack stack) {
        if (stack.isEmpty()) return;
        ListTag itemsList = new ListTag();
        int filledSlots = 0;
        for (int i = 0; i < SLOTS; i++) {
            ItemStack slotStack = internal.getStackInSlot(i);
            if (!slotStack.isEmpty()) {
                // save() returns a new tag; the slot index goes into that one.
                CompoundTag itemTag = (CompoundTag) slotStack.save(world.registryAccess(), new CompoundTag());
                itemTag.putInt("Slot", i);
                itemsList.add(itemTag);
                filledSlots++;
            }
        }
        CompoundTag customDataTag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        customDataTag.put("CaseInventory", itemsList);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(customDataTag));
        stack.set(JalralorModDataComponents.FILLED_SLOTS.get(), filledSlots);
    }

    /**
     * Tells the held case's item renderer to play its lid animation. Each case item X has its
     * renderer XRenderer; it is looked up reflectively so the client-only class never loads on a
     * server.
     */
    private void notifyRenderer(boolean opened) {
        try {
            Class<?> rendererClass = Class.forName("jalralor.client.renderer.cases.renderer." + boundItemStack.getItem().getClass().getSimpleName() + "Renderer");
            if (opened) rendererClass.getMethod("onGuiOpened", int.class).invoke(null, (int) openingHand);
            else rendererClass.getMethod("onGuiClosed").invoke(null);
        } catch (Throwable ignored) {}
    }

    private void initSlots(Inventory inv) {
        // Two rows of four badge slots, as on the case model.
        for (int i = 0; i < SLOTS; i++)
            this.addSlot(new SlotItemHandler(internal, i, 53 + (i % 4) * 18, 20 + (i / 4) * 18));
        for (int si = 0; si < 3; ++si)
            for (int sj = 0; sj < 9; ++sj)
                this.addSlot(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
        for (int si = 0; si < 9; ++si)
            this.addSlot(new Slot(inv, si, 8 + si * 18, 142));
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // The held case itself can't be picked up or swapped away while its menu is open.
        if (openingHand >= 0) {
            if (clickType == ClickType.SWAP && player.getInventory().getItem(button) == boundItemStack) return;
            if (slotId >= 0 && slotId < this.slots.size() && this.slots.get(slotId).getItem() == boundItemStack) return;
        }
        super.clicked(slotId, button, clickType, player);
    }

    @Override
    public boolean stillValid(Player player) {
        if (openingHand >= 0) return heldStack() == boundItemStack;
        if (!(world.getBlockEntity(blockPos) instanceof CaseInventory)) return false;
        // 64 is an 8-block reach squared, measured from the block's centre.
        return player.distanceToSqr(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5) <= 64;
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            if (slotStack == boundItemStack) return ItemStack.EMPTY;
            result = slotStack.copy();
            // Case to player slots filling from the end (hotbar first); player items go into the
            // case from slot 0.
            if (index < SLOTS) {
                if (!this.moveItemStackTo(slotStack, SLOTS, this.slots.size(), true)) return ItemStack.EMPTY;
                slot.onQuickCraft(slotStack, result);
            } else if (!this.moveItemStackTo(slotStack, 0, SLOTS, false)) {
                return ItemStack.EMPTY;
            }
            if (slotStack.isEmpty()) slot.set(ItemStack.EMPTY);
            else slot.setChanged();
            if (slotStack.getCount() == result.getCount()) return ItemStack.EMPTY;
            slot.onTake(playerIn, slotStack);
        }
        return result;
    }

    @Override
    public void removed(Player playerIn) {
        super.removed(playerIn);
        if (world.isClientSide) {
            if (openingHand >= 0) notifyRenderer(false);
        } else if (openingHand >= 0) {
            saveToItem(boundItemStack);
        } else if (world.getBlockEntity(blockPos) instanceof LidCloseable lid) {
            lid.closeLidManual();
        }
    }
}
