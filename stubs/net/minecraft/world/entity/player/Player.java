// Stand-in for the host's class net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        this.uuid = uuid;
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide, this);
        this.containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /** Stand-in: items that may be placed on given blocks in adventure mode are not modelled. */
    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) {
        return abilities.mayBuild;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case BODY -> ItemStack.EMPTY;
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case BODY -> {
            }
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    /**
     * throwRandomly is ignored and no throw motion or thrower is set, unlike the game's method.
     */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        entity.setPickUpDelay(40);
        level().addFreshEntity(entity);
        return entity;
    }

    /**
     * Empty body; the game plays the sound in the level at the player.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public void displayClientMessage(Component message, boolean actionBar) {
    }

    /** Only a server player opens menus; see ServerPlayer. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && containerMenu != inventoryMenu && !containerMenu.stillValid(this)) closeContainer();
    }
}
