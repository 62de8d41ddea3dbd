/*
 * Holds eight item stacks for a placed badge case and animates a lid that must finish opening
 * before the menu can open. setCaseItem copies in the placed case item and fills the inventory
 * from that item's capability or, failing that, from a CaseInventory list in its custom data.
 * getCaseItemForDrop writes the inventory back onto a copy in both forms and adds a filled-slot
 * count, so breaking and re-placing the case keeps its contents. openLid and closeLidManual start
 * lid moves, and the static tick advances them 8 degrees per tick between 0 and -115. Inventory,
 * lid state and case item are saved to NBT and resent to clients whenever they change.
 */
package jalralor.block.cases.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;
import jalralor.init.JalralorModSounds;
import jalralor.world.inventory.ContainerOpenData;
import jalralor.world.inventory.cases.CaseGuiMenu;

public class BadgeCaseCollectorBlockEntity extends BlockEntity implements MenuProvider, CaseGuiMenu.LidCloseable, CaseInventory {
    /**
     * Sets the inventory size. It also limits how many capability slots are copied in either
     * direction and which CaseInventory slot indices are accepted.
     */
    public static final int SLOTS = 8;

    /**
     * Lid cycle: openLid moves CLOSED to OPENING, and tick ends it at OPEN; closeLidManual moves
     * OPEN or OPENING to CLOSING, and tick ends it at CLOSED. The state is saved by ordinal, so
     * reordering these constants changes how saved data loads.
     */
    public enum LidState { CLOSED, OPENING, OPEN, CLOSING }

    protected LidState lidState = LidState.CLOSED;
    /**
     * Measured in degrees: 0 when closed, down to -115 when fully open. prevLidAngle keeps the
     * previous tick's value for interpolation.
     */
    protected float lidAngle = 0.0f;
    protected float prevLidAngle = 0.0f;

    /** Copy of the case item stack this block entity represents. */
    protected ItemStack caseItem = ItemStack.EMPTY;

    /**
     * Every slot change marks the block entity dirty. On the server it also sends a block update
     * with flag 3, so clients receive the new contents.
     */
    protected final ItemStackHandler inventory = new ItemStackHandler(SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            if (level != null && !level.isClientSide) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }
    };

    /**
     * Colour subclasses call this to supply their own registered type.
     */
    protected BadgeCaseCollectorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public BadgeCaseCollectorBlockEntity(BlockPos pos, BlockState state) {
        this(JalralorModBlockEntities.BADGE_CASE_COLLECTOR.get(), pos, state);
    }

    /**
     * Returns the default case item type for this sub-type. Override in subclasses.
     */
    protected Item getDefaultCaseItem() {
        return JalralorModItems.BADGE_CASE_COLLECTOR.get();
    }

    /**
     * Copy the given case item into the block entity and load its contents into the inventory.
     */
    public void setCaseItem(ItemStack stack) {
        // Stored as a copy, so later changes to the caller's stack do not reach this case.
        this.caseItem = stack.copy();
        // Sync the ItemStackHandler to the case item's inner capability so inventory matches the dropped item
        if (level != null && !level.isClientSide) {
            // Capability slots are copied up to SLOTS, including empty ones. loadedFromCap becomes
            // true only if at least one slot is non-empty, so an item whose capability is all
            // empty still falls through to the custom data list.
            boolean loadedFromCap = false;
            IItemHandler itemCap = stack.getCapability(Capabilities.ItemHandler.ITEM);
            if (itemCap != null) {
                for (int i = 0; i < Math.min(itemCap.getSlots(), SLOTS); i++) {
                    ItemStack slotStack = itemCap.getStackInSlot(i);
                    if (!slotStack.isEmpty()) loadedFromCap = true;
                    inventory.setStackInSlot(i, slotStack.copy());
                }
            }
            // Fallback for custom items without registered capabilities
            if (!loadedFromCap) {
                CustomData customData = caseItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                if (!customData.isEmpty()) {
                    CompoundTag tag = customData.copyTag();
                    // Each entry is a compound carrying a Slot index, as written by
                    // getCaseItemForDrop. Indices outside 0 to 7 are skipped, and stacks that fail
                    // to parse become empty.
                    if (tag.contains("CaseInventory")) {
                        ListTag itemsList = tag.getList("CaseInventory", Tag.TAG_COMPOUND);
                        for (int i = 0; i < itemsList.size(); i++) {
                            CompoundTag itemTag = itemsList.getCompound(i);
                            int slot = itemTag.getInt("Slot");
                            if (slot >= 0 && slot < SLOTS) {
                                ItemStack parsed = ItemStack.parse(level.registryAccess(), itemTag).orElse(ItemStack.EMPTY);
                                inventory.setStackInSlot(slot, parsed);
                            }
                        }
                    }
                }
            }
        }
        // Runs on both sides, but only the server sends the block update.
        setChanged();
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Builds the ItemStack that should be dropped when this case is broken.
     * Includes updated inventory state and filled slot count.
     */
    public ItemStack getCaseItemForDrop() {
        // Falls back to a new default item when no case item was stored; subclasses choose it
        // through getDefaultCaseItem.
        ItemStack drop = caseItem.copy();
        if (drop.isEmpty()) {
            drop = new ItemStack(getDefaultCaseItem());
        }

        // Save inventory to item so it persists on the dropped case item
        if (level != null) {
            IItemHandler itemCap = drop.getCapability(Capabilities.ItemHandler.ITEM);
            // Only a modifiable capability is written, and any of its slots beyond SLOTS are left
            // unchanged.
            if (itemCap instanceof IItemHandlerModifiable modifiable) {
                for (int i = 0; i < Math.min(SLOTS, modifiable.getSlots()); i++) {
                    modifiable.setStackInSlot(i, inventory.getStackInSlot(i).copy());
                }
            }

            // Also write to CustomData as a fallback for items without registered capabilities
            CompoundTag caseTag = new CompoundTag();
            ListTag itemsList = new ListTag();
            // Only non-empty slots are listed, each tagged with its index. For example, with slots
            // 0 and 5 filled, the list has entries with Slot 0 and Slot 5, and FILLED_SLOTS
            // becomes 2.
            for (int i = 0; i < SLOTS; i++) {
                ItemStack stack = inventory.getStackInSlot(i);
                if (!stack.isEmpty()) {
                    CompoundTag itemTag = (CompoundTag) stack.save(level.registryAccess(), new CompoundTag());
                    itemTag.putInt("Slot", i);
                    itemsList.add(itemTag);
                }
            }
            caseTag.put("CaseInventory", itemsList);

            // Count filled slots
            int filledSlots = 0;
            for (int i = 0; i < SLOTS; i++) {
                if (!inventory.getStackInSlot(i).isEmpty()) {
                    filledSlots++;
                }
            }
            // Store the count in the typed data component
            drop.set(JalralorModDataComponents.FILLED_SLOTS.get(), filledSlots);

            // Merge the fallback tag into existing CustomData
            CustomData existing = drop.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag merged = existing.copyTag();
            // merge replaces the CaseInventory list and keeps the other keys of the existing
            // custom data.
            merged.merge(caseTag);
            drop.set(DataComponents.CUSTOM_DATA, CustomData.of(merged));
        }

        return drop;
    }

    /**
     * Starts only from CLOSED, so repeated calls while opening, open or closing play no second
     * sound.
     */
    public void openLid() {
        if (lidState == LidState.CLOSED) {
            lidState = LidState.OPENING;
            playSound(JalralorModSounds.CASE_OPEN.get());
            setChanged();
            syncToClient();
        }
    }

    public void openMenu(ServerPlayer player) {
        // Does nothing until tick has reached OPEN. The extra data sends the client this block's
        // position together with the BLOCK kind.
        if (lidState == LidState.OPEN) {
            player.openMenu(this, buf ->
                ContainerOpenData.CODEC.encode(buf,
                    new ContainerOpenData(getBlockPos(), ContainerOpenData.BLOCK))
            );
        }
    }

    /**
     * Can interrupt an opening lid; tick then swings the lid back from wherever it currently is.
     */
    public void closeLidManual() {
        if (lidState == LidState.OPEN || lidState == LidState.OPENING) {
            lidState = LidState.CLOSING;
            playSound(JalralorModSounds.CASE_CLOSE.get());
            setChanged();
            syncToClient();
        }
    }

    protected void playSound(SoundEvent sound) {
        if (sound != null && this.level != null) {
            // A null player makes the sound play for everyone nearby, including whoever triggered
            // it.
            this.level.playSound(null, getBlockPos(), sound, SoundSource.BLOCKS, 1.0f, 1.0f);
        }
    }

    /**
     * Force a block update so the client picks up the latest block entity data.
     */
    protected void syncToClient() {
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * prevLidAngle is copied first so getLidAngle can interpolate. When opening from 0, the angle
     * goes -8, -16 and so on to -112, then clamps to -115 on the 15th tick, when the state becomes
     * OPEN. OPEN and CLOSED leave the angle unchanged.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, BadgeCaseCollectorBlockEntity be) {
        be.prevLidAngle = be.lidAngle;

        switch (be.lidState) {
            case OPENING -> {
                be.lidAngle = Math.max(-115.0f, be.lidAngle - 8.0f);
                if (be.lidAngle <= -115.0f) {
                    be.lidAngle = -115.0f;
                    be.lidState = LidState.OPEN;
                    be.setChanged();
                }
            }
            case CLOSING -> {
                be.lidAngle = Math.min(0.0f, be.lidAngle + 8.0f);
                if (be.lidAngle >= 0.0f) {
                    be.lidAngle = 0.0f;
                    be.lidState = LidState.CLOSED;
                    be.setChanged();
                }
            }
        }
    }

    public LidState getLidState() { return lidState; }
    /**
     * partialTick 0 gives the previous tick's angle and 1 gives the current one. For example, prev
     * -16, current -24 and partialTick 0.5 give -20.
     */
    public float getLidAngle(float partialTick) { return prevLidAngle + (lidAngle - prevLidAngle) * partialTick; }

    @Override
    public ItemStackHandler getInventory() { return inventory; }

    @Override
    public Component getDisplayName() {
        return Component.literal("Badge Box");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Hands the live handler to the menu, so GUI slot changes go straight to this inventory
        // and trigger onContentsChanged.
        return new CaseGuiMenu(containerId, playerInventory, inventory, getBlockPos());
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Inventory", inventory.serializeNBT(registries));
        tag.putInt("LidState", lidState.ordinal());
        tag.putFloat("LidAngle", lidAngle);
        if (!caseItem.isEmpty()) {
            tag.put("CaseItem", caseItem.save(registries, new CompoundTag()));
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("Inventory")) {
            inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        }
        // A missing key reads as 0, which is CLOSED.
        lidState = LidState.values()[tag.getInt("LidState")];
        lidAngle = tag.getFloat("LidAngle");
        // prevLidAngle is not saved, so it is set equal to the loaded angle to keep the lid from
        // interpolating from a stale value.
        prevLidAngle = lidAngle;
        if (tag.contains("CaseItem")) {
            caseItem = ItemStack.parse(registries, tag.getCompound("CaseItem")).orElse(ItemStack.EMPTY);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // The update tag carries the full saved state, so clients get inventory, lid state and
        // case item at chunk load and with each block update.
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        super.onDataPacket(connection, pkt, registries);
        CompoundTag tag = pkt.getTag();
        if (tag != null) {
            // Reloads from the packet tag so the client's lid state and contents follow the
            // server.
            loadAdditional(tag, registries);
        }
    }

    /**
     * Drops the case item stack, including its contents, at this block.
     */
    public void dropContents() {
        // Server only: spawns a single item entity holding the case item with its contents written
        // in.
        if (level == null || level.isClientSide) return;

        ItemStack drop = getCaseItemForDrop();

        // Spawn item entity at the block's center
        ItemEntity itemEntity = new ItemEntity(
            level,
            getBlockPos().getX() + 0.5,
            getBlockPos().getY() + 0.5,
            getBlockPos().getZ() + 0.5,
            drop
        );
        // Applies the default delay before the item can be picked up.
        itemEntity.setDefaultPickUpDelay();
        level.addFreshEntity(itemEntity);
    }
}
