/*
 * Holds a 24-slot box inventory with an animated lid, and carries its contents in and out of the
 * box's item form. When the box is placed, setCaseItem unpacks a list stored in the item's custom
 * data into the slots. When it is broken, getCaseItemForDrop packs the non-empty slots back into a
 * copy of that item. The lid cycles CLOSED, OPENING, OPEN, CLOSING: openLid and closeLidManual
 * start a move, tick advances the angle, and openMenu only works while the lid is OPEN. Each state
 * or inventory change is marked dirty and pushed to clients as a block update that reuses the save
 * format.
 */
package jalralor.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import jalralor.init.JalralorModBlockEntities;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;
import jalralor.init.JalralorModSounds;
import jalralor.world.inventory.RocketTeamBoxGuiMenu;

public class RocketTeamBoxBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * The handler size, the restore bounds check and the drop loop all use this slot count, so
     * stored slot indices outside 0..23 are skipped on restore.
     */
    public static final int SLOTS = 24;

    public enum LidState { CLOSED, OPENING, OPEN, CLOSING }

    /**
     * Lid state and angle are saved and synced; prevLidAngle is kept only in memory so rendering
     * can interpolate between ticks.
     */
    private LidState  lidState  = LidState.CLOSED;
    private float     lidAngle  = 0F;
    private float prevLidAngle = 0F;

    /**
     * Copy of the item the box was placed from; while it is empty, drops fall back to a fresh box
     * item.
     */
    private ItemStack caseItem = ItemStack.EMPTY;

    private final ItemStackHandler inventory = new ItemStackHandler(SLOTS) {
        // Each slot change marks the entity dirty and sends a block update, so clients follow
        // edits made through the menu.
        @Override protected void onContentsChanged(int slot) {
            setChanged();
            syncToClient();
        }
    };

    public RocketTeamBoxBlockEntity(BlockPos pos, BlockState state) {
        super(JalralorModBlockEntities.ROCKET_TEAM_BOX.get(), pos, state);
    }

    public ItemStackHandler getInventory() { return inventory; }

    /**
     * All slots are cleared before stored contents are read, so a placed item without data yields
     * an empty box rather than leftover stacks.
     */
    public void setCaseItem(ItemStack stack) {
        this.caseItem = stack.copy();

        for (int i = 0; i < SLOTS; i++) {
            inventory.setStackInSlot(i, ItemStack.EMPTY);
        }

        // Stored case contents are only restored on the server; clients get them via sync.
        if (level == null || level.isClientSide) return;

        // Each early return leaves the box empty: the item has no custom data, or the data has no
        // CaseInventory key.
        CustomData data = caseItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        if (data.isEmpty()) return;

        var tag = data.copyTag();
        if (!tag.contains("CaseInventory")) return;

        var list = tag.getList("CaseInventory", Tag.TAG_COMPOUND);
        HolderLookup.Provider reg = level.registryAccess();

        for (int i = 0; i < list.size(); i++) {
            var entry = list.getCompound(i);
            int slot = entry.getInt("Slot");
            if (slot < 0 || slot >= SLOTS) continue;

            // An entry may hold its item under an Item compound, as getCaseItemForDrop writes it,
            // or inline in the entry itself; an entry that cannot be parsed becomes an empty slot.
            var itemTag = entry.contains("Item", Tag.TAG_COMPOUND)
                    ? entry.getCompound("Item") : entry;
            inventory.setStackInSlot(slot, ItemStack.parse(reg, itemTag).orElse(ItemStack.EMPTY));
        }

        setChanged();
        syncToClient();
    }

    /**
     * Builds the item to drop and records the slot count in FILLED_SLOTS; for example, stacks in
     * slots 0 and 5 give a two-entry CaseInventory list and FILLED_SLOTS 2.
     */
    public ItemStack getCaseItemForDrop() {
        ItemStack result = caseItem.copy();
        if (result.isEmpty()) {
            result = new ItemStack(JalralorModItems.ROCKET_TEAM_BOX.get());
        }

        // Registry access comes from the level, or else from the running server; with neither, the
        // item is returned without its contents.
        HolderLookup.Provider reg = level != null
                ? level.registryAccess()
                : net.neoforged.neoforge.server.ServerLifecycleHooks.getCurrentServer() != null
                ? net.neoforged.neoforge.server.ServerLifecycleHooks.getCurrentServer().registryAccess()
                : null;

        if (reg == null) return result;

        CompoundTag caseTag = new CompoundTag();
        ListTag list = new ListTag();
        int filledSlots = 0;

        for (int i = 0; i < SLOTS; i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (!stack.isEmpty()) {
                CompoundTag entry = new CompoundTag();
                entry.putInt("Slot", i);
                entry.put("Item", stack.save(reg, new CompoundTag()));
                list.add(entry);
                filledSlots++;
            }
        }

        caseTag.put("CaseInventory", list);
        result.set(JalralorModDataComponents.FILLED_SLOTS.get(), filledSlots);

        // Merging keeps the other custom-data keys while replacing CaseInventory, and removing
        // CONTAINER leaves the custom list as the only carrier of contents.
        CustomData existing = result.getOrDefault(
                net.minecraft.core.component.DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        var merged = existing.copyTag();
        merged.merge(caseTag);
        result.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA, CustomData.of(merged));
        result.remove(net.minecraft.core.component.DataComponents.CONTAINER);

        return result;
    }

    /**
     * The lid only starts opening from CLOSED; tick then carries it to OPEN.
     */
    public void openLid() {
        if (lidState != LidState.CLOSED) return;
        lidState = LidState.OPENING;
        playSound(JalralorModSounds.CASE_OPEN.get());
        setChanged();
        syncToClient();
    }

    /**
     * Nothing opens while the lid is closed or still moving; the block position is written into
     * the open request for the client-side menu.
     */
    public void openMenu(ServerPlayer player) {
        if (lidState != LidState.OPEN) return;
        player.openMenu(this,
                (RegistryFriendlyByteBuf buf) -> buf.writeBlockPos(this.getBlockPos()));
    }

    /**
     * This can interrupt an opening lid, and tick then runs the lid back from its current angle to
     * 0.
     */
    public void closeLidManual() {
        if (lidState == LidState.OPEN || lidState == LidState.OPENING) {
            lidState = LidState.CLOSING;
            playSound(JalralorModSounds.CASE_CLOSE.get());
            setChanged();
            syncToClient();
        }
    }

    /**
     * Passing a null player sends the sound to every nearby player, including the one acting.
     */
    private void playSound(SoundEvent sound) {
        if (sound == null || level == null) return;
        level.playSound(null, getBlockPos(), sound,
                SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    private void syncToClient() {
        if (level == null || level.isClientSide) return;
        // Flag 3 notifies neighbours and sends the change to clients; the same state is passed as
        // both old and new because only the entity data changed.
        level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
    }

    /**
     * The lid moves 8 degrees per tick, so opening from 0 reaches -115 on the 15th tick: 14 steps
     * give -112, and the 15th step is clamped.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, RocketTeamBoxBlockEntity be) {
        // The angle is saved before moving so getLidAngle can blend the last tick with the current
        // one.
        be.prevLidAngle = be.lidAngle;

        switch (be.lidState) {
            case OPENING:
                be.lidAngle = Math.max(-115F, be.lidAngle - 8F);
                // Reaching the limit switches the phase and syncs once, so clients learn the final
                // state.
                if (be.lidAngle <= -115F) {
                    be.lidAngle = -115F;
                    be.lidState = LidState.OPEN;
                    be.setChanged();
                    be.syncToClient();
                }
                break;
            case CLOSING:
                be.lidAngle = Math.min(0F, be.lidAngle + 8F);
                if (be.lidAngle >= 0F) {
                    be.lidAngle = 0F;
                    be.lidState = LidState.CLOSED;
                    be.setChanged();
                    be.syncToClient();
                }
                break;
            default:
                break;
        }
    }

    public LidState getLidState()                    { return lidState; }
    /**
     * This is a linear blend; for example, prev -16, current -24 and partialTick 0.5 give -20.
     */
    public float    getLidAngle(float partialTick)   { return prevLidAngle + (lidAngle - prevLidAngle) * partialTick; }

    // ── MenuProvider ──────────────────────────────────────────────────────────
    @Override public Component getDisplayName() {
        return Component.literal("Rocket Team Box");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        // The menu works directly on this handler, so its edits pass through onContentsChanged.
        return new RocketTeamBoxGuiMenu(id, inv, inventory, this.getBlockPos());
    }

    // ── NBT / sync ────────────────────────────────────────────────────────────
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.saveAdditional(tag, reg);
        tag.put("Inventory", inventory.serializeNBT(reg));
        // The lid state is stored by ordinal, so reordering LidState would change how saved boxes
        // load.
        tag.putInt ("LidState",   lidState.ordinal());
        tag.putFloat("LidAngle",  lidAngle);
        if (!caseItem.isEmpty())
            tag.put("CaseItem", caseItem.save(reg, new CompoundTag()));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.loadAdditional(tag, reg);
        if (tag.contains("Inventory"))
            inventory.deserializeNBT(reg, tag.getCompound("Inventory"));
        // A missing key reads as 0, which is CLOSED.
        lidState  = LidState.values()[tag.getInt("LidState")];
        lidAngle  = tag.getFloat("LidAngle");
        // Resetting the previous angle stops the first frame after a load from interpolating from
        // a stale value.
        prevLidAngle = lidAngle;
        // CaseItem is present only when the box has a placed item, because the save skips an empty
        // one.
        if (tag.contains("CaseItem"))
            caseItem  = ItemStack.parse(reg, tag.getCompound("CaseItem")).orElse(ItemStack.EMPTY);
    }

    /**
     * The full save data, inventory included, serves both chunk loading and block updates.
     */
    @Override public CompoundTag getUpdateTag(HolderLookup.Provider reg) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, reg);
        return tag;
    }

    @Override public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(net.minecraft.network.Connection net,
                             ClientboundBlockEntityDataPacket pkt,
                             HolderLookup.Provider reg) {
        super.onDataPacket(net, pkt, reg);
        CompoundTag tag = pkt.getTag();
        // Loading the packet tag again applies the lid phase and inventory on the client.
        if (tag != null) loadAdditional(tag, reg);
    }
}
