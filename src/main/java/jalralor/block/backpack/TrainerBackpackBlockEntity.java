/*
 * Holds a backpack's contents in a fixed-size item handler and moves them between the placed block
 * and the backpack item. Every slot change marks the block entity dirty and, on the server, pushes
 * a block update whose packet carries the full saved tag. setBackpackItem fills the slots from an
 * item, reading its handler capability first and its CUSTOM_DATA "Items" second.
 * getBackpackItemForDrop writes the slots back through both routes. The slots and stored item
 * persist under "Items" and "BackpackItem".
 */
package jalralor.block.backpack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModItems;
import jalralor.world.inventory.TrainerBackpackMenu;

public class TrainerBackpackBlockEntity extends BlockEntity implements MenuProvider, BackpackInventory {

    /**
     * Slot count of the plain trainer backpack; subclasses pass their own through the protected
     * constructor.
     */
    public static final int SLOT_COUNT = 27;

    protected final int slotCount;
    protected final ItemStackHandler inventory;
    /**
     * Copy of the stack given to setBackpackItem, EMPTY until then, in which case drops fall back
     * to getDefaultDropItem.
     */
    protected ItemStack backpackItem = ItemStack.EMPTY;

    protected TrainerBackpackBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int slotCount) {
        super(type, pos, state);
        this.slotCount = slotCount;
        // Every setStackInSlot, including the loops in this class, fires onContentsChanged, so
        // each slot write marks the block entity for saving and sends a block update.
        this.inventory = new ItemStackHandler(slotCount) {
            @Override
            protected void onContentsChanged(int slot) {
                setChanged();
                syncToClient();
            }
        };
    }

    public TrainerBackpackBlockEntity(BlockPos pos, BlockState state) {
        this(JalralorModBlockEntities.TRAINER_BACKPACK.get(), pos, state, SLOT_COUNT);
    }

    protected Item getDefaultDropItem() {
        return JalralorModItems.TRAINER_BACKPACK.get();
    }

    @Override
    public IItemHandler getInventory() {
        return inventory;
    }

    @Override
    public void setBackpackItem(ItemStack stack) {
        this.backpackItem = stack.copy();
        // Clearing first means slots the item does not fill end up empty instead of keeping
        // earlier contents.
        for (int i = 0; i < slotCount; i++) {
            inventory.setStackInSlot(i, ItemStack.EMPTY);
        }

        boolean loaded = false;

        // 1; Method: NeoForge Capability (Modern)
        IItemHandler capability = stack.getCapability(Capabilities.ItemHandler.ITEM);
        if (capability != null) {
            // Copies only as many slots as both sides have: a 27-slot item put into a 16-slot
            // backpack fills slots 0 to 15 and leaves the rest behind.
            for (int i = 0; i < Math.min(capability.getSlots(), slotCount); i++) {
                ItemStack slotStack = capability.getStackInSlot(i);
                // A capability that exposes only empty slots leaves loaded false, so the
                // CUSTOM_DATA route still gets a try.
                if (!slotStack.isEmpty()) loaded = true;
                inventory.setStackInSlot(i, slotStack.copy());
            }
        }

        // 2; Method: Manual NBT from CUSTOM_DATA component (Legacy / Fallback)
        // We use this if Method 1 didn't find any items
        if (!loaded && level != null) {
            // The fallback needs level for registry access, so a block entity not yet in a level
            // skips it.
            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            if (!customData.isEmpty()) {
                CompoundTag tag = customData.copyTag();
                if (tag.contains("Items")) {
                    ItemStackHandler tempHandler = new ItemStackHandler(slotCount);
                    // The tag is read through a temporary handler sized to slotCount and then
                    // copied slot by slot into the live one.
                    tempHandler.deserializeNBT(level.registryAccess(), tag);
                    for (int i = 0; i < slotCount; i++) {
                        inventory.setStackInSlot(i, tempHandler.getStackInSlot(i).copy());
                    }
                }
            }
        }

        setChanged();
        syncToClient();
    }

    @Override
    public ItemStack getBackpackItemForDrop() {
        // Works on a copy, so writing contents into the drop never changes the stored
        // backpackItem.
        ItemStack dropItem = backpackItem.copy();
        if (dropItem.isEmpty()) {
            dropItem = new ItemStack(getDefaultDropItem());
        }

        // Both write-backs need registry access from level; without a level the item keeps
        // whatever contents it already carried.
        if (level != null) {
            // 1; update Capability (Modern)
            IItemHandler capability = dropItem.getCapability(Capabilities.ItemHandler.ITEM);
            if (capability instanceof IItemHandlerModifiable modifiable) {
                for (int i = 0; i < Math.min(slotCount, modifiable.getSlots()); i++) {
                    modifiable.setStackInSlot(i, inventory.getStackInSlot(i).copy());
                }
            }

            // 2; update CUSTOM_DATA Component (Fallback)
            ItemStackHandler tempHandler = new ItemStackHandler(slotCount);
            for (int i = 0; i < slotCount; i++) {
                tempHandler.setStackInSlot(i, inventory.getStackInSlot(i).copy());
            }

            // Get existing custom data and merge new items
            CustomData existingData = dropItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = existingData.copyTag();
            // merge keeps other keys already in the item's custom data, while the handler's
            // serialized keys, including the "Items" entry that setBackpackItem reads, replace
            // older values.
            tag.merge(tempHandler.serializeNBT(level.registryAccess()));

            dropItem.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }

        return dropItem;
    }

    protected void syncToClient() {
        if (level != null && !level.isClientSide) {
            // Flag 3 both notifies neighbours and sends the change to clients, which then receive
            // the data from getUpdatePacket.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.literal("Trainer Backpack");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        return new TrainerBackpackMenu(pContainerId, pPlayerInventory, this.worldPosition);
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag pTag, @NotNull HolderLookup.Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        // "Items" is always written, even when every slot is empty; "BackpackItem" only when a
        // stack is stored.
        pTag.put("Items", inventory.serializeNBT(pRegistries));
        if (!backpackItem.isEmpty()) {
            pTag.put("BackpackItem", backpackItem.save(pRegistries, new CompoundTag()));
        }
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag pTag, @NotNull HolderLookup.Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);
        if (pTag.contains("Items")) {
            inventory.deserializeNBT(pRegistries, pTag.getCompound("Items"));
        }
        // Missing keys leave the current values, and a "BackpackItem" tag that fails to parse
        // becomes EMPTY.
        if (pTag.contains("BackpackItem")) {
            this.backpackItem = ItemStack.parse(pRegistries, pTag.getCompound("BackpackItem")).orElse(ItemStack.EMPTY);
        }
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(@NotNull HolderLookup.Provider pRegistries) {
        CompoundTag tag = super.getUpdateTag(pRegistries);
        // Reusing saveAdditional puts the inventory and the stored item into the tag a client gets
        // when the chunk loads.
        saveAdditional(tag, pRegistries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // create(this) fills the packet from getUpdateTag, so block updates carry the same data.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
