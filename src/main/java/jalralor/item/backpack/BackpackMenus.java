package jalralor.item.backpack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;

import jalralor.init.JalralorModItems;
import jalralor.world.inventory.BonnieBackpackMenu;
import jalralor.world.inventory.BrockBackpackGuiMenu;
import jalralor.world.inventory.CharmanderBackpackGuiMenu;
import jalralor.world.inventory.ContainerOpenData;
import jalralor.world.inventory.GengarBackpackGuiMenu;
import jalralor.world.inventory.MistyBackpackGuiMenu;
import jalralor.world.inventory.SerenaBackpackGUIMenu;
import jalralor.world.inventory.TrainerBackpackMenu;

/**
 * Opens the backpack menu that matches the held ItemStack.
 *
 * <p>This class is the single mapping from item instance to the right backpack menu.
 */
public final class BackpackMenus {
    private BackpackMenus() {}

    /** The Regalia accessory slot key backpacks are stored under. */
    private static final String BACKPACK_SLOT_KEY = "regalia:backpack";

    /** Reflection caches for Regalia (soft dependency — may not be present). */
    private static boolean regaliaChecked = false;
    /**
     * Stays null if Regalia is absent or the field holds no AttachmentType. Every Regalia lookup
     * then returns EMPTY.
     */
    private static AttachmentType<?> regaliaAccessoriesAttachment = null;
    /**
     * Null only skips the direct slot lookup; the container scan still runs.
     */
    private static Method invGetBySlotIdMethod = null;

    @FunctionalInterface
    public interface MenuFactory {
        /**
         * Called on the server inside createMenu. The data carries the player's block position and
         * the hand byte.
         */
        AbstractContainerMenu create(int containerId, Inventory playerInv, ContainerOpenData data);
    }

    /** Server-side open. {@code hand} is 0 (main) / 1 (off) / 2 (worn: chest or Regalia accessory slot). */
    public static void open(ServerPlayer player, ItemStack stack, byte hand) {
        // Empty stacks and unrecognised items open nothing and report nothing.
        if (stack.isEmpty()) return;
        MenuFactory factory = factoryFor(stack.getItem());
        if (factory == null) return;
        ContainerOpenData data = new ContainerOpenData(BlockPos.containing(player.position()), hand);
        player.openMenu(
                new MenuProvider() {
                    @Override
                    public Component getDisplayName() {
                        return Component.literal("Backpack");
                    }
                    @Override
                    public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
                        return factory.create(id, inv, data);
                    }
                },
                (RegistryFriendlyByteBuf buf) -> ContainerOpenData.CODEC.encode(buf, data));
    }

    public static void open(ServerPlayer player, ItemStack stack, InteractionHand hand) {
        // Maps only main or off hand. Worn backpacks need the byte overload with 2.
        open(player, stack, hand == InteractionHand.MAIN_HAND ? ContainerOpenData.MAIN_HAND : ContainerOpenData.OFF_HAND);
    }

    /** True if {@code stack}'s item is one of the recognised backpack variants. */
    public static boolean isBackpack(ItemStack stack) {
        return !stack.isEmpty() && factoryFor(stack.getItem()) != null;
    }

    /** Resolve a held stack from a {@code hand} byte. */
    public static ItemStack heldStack(Player player, byte hand) {
        if (hand == ContainerOpenData.MAIN_HAND) return player.getMainHandItem();
        if (hand == ContainerOpenData.OFF_HAND) return player.getOffhandItem();
        if (hand == ContainerOpenData.ARMOR) {
            // Chest slot first
            ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
            if (isBackpack(chest)) return chest;
            // Regalia accessory slot
            ItemStack regaliaStack = getRegaliaBackpack(player);
            if (isBackpack(regaliaStack)) return regaliaStack;
            // This may be empty or not a backpack, so callers must still check isBackpack.
            return chest; // fall back to whatever is in the chest slot
        }
        // Any other hand byte resolves to EMPTY.
        return ItemStack.EMPTY;
    }

    /**
     * Searches Regalia's accessory inventory for a backpack item via reflection.
     *
     * <p>Looks up the {@code ACCESSORIES} attachment and calls its inventory's
     * {@code get(BACKPACK_SLOT_KEY)}. Falls back to a linear scan of all accessory slots if the
     * direct lookup fails.
     *
     * @return the backpack {@link ItemStack} from the accessory slot, or
     *         {@link ItemStack#EMPTY} if Regalia is absent or no backpack is equipped there.
     */
    private static ItemStack getRegaliaBackpack(Player player) {
        // The flag is set before the lookups, so a failed reflection attempt is never retried.
        if (!regaliaChecked) {
            regaliaChecked = true;
            try {
                Class<?> attachmentsClass = Class.forName("com.pkg.regalia.RegaliaAttachments");
                Field accField = attachmentsClass.getField("ACCESSORIES");
                Object rawField = accField.get(null);
                // The field may hold the attachment type directly or a supplier of it; both are
                // accepted.
                Object attachment = (rawField instanceof Supplier<?> sup)
                    ? sup.get() : rawField;
                if (attachment instanceof AttachmentType<?> att) {
                    regaliaAccessoriesAttachment = att;
                }
                Class<?> invClass = Class.forName("com.pkg.regalia.data.AccessoriesInventory");
                // If only this lookup fails, the attachment stays set and just the container scan
                // is used.
                invGetBySlotIdMethod = invClass.getMethod("get", String.class);
            } catch (Throwable ignored) {}
        }
        if (regaliaAccessoriesAttachment == null) return ItemStack.EMPTY;
        try {
            // Checked first because NeoForge's getData creates the attachment when it is absent.
            if (!player.hasData(regaliaAccessoriesAttachment)) return ItemStack.EMPTY;
            Object invObj = player.getData(regaliaAccessoriesAttachment);
            if (invObj == null) return ItemStack.EMPTY;
            if (invGetBySlotIdMethod != null) {
                try {
                    Object raw = invGetBySlotIdMethod.invoke(invObj, BACKPACK_SLOT_KEY);
                    // The slot result counts only if it is a recognised backpack; otherwise the
                    // full scan follows.
                    if (raw instanceof ItemStack st && isBackpack(st)) return st;
                } catch (Throwable ignored) {}
            }
            if (invObj instanceof Container container) {
                // The first backpack found in slot order wins.
                for (int i = 0; i < container.getContainerSize(); i++) {
                    ItemStack st = container.getItem(i);
                    if (isBackpack(st)) return st;
                }
            }
        } catch (Throwable ignored) {}
        return ItemStack.EMPTY;
    }

    /**
     * Items are compared by instance. An unlisted item gives null, which every caller treats as
     * not a backpack.
     */
    private static MenuFactory factoryFor(Item item) {
        if (item == JalralorModItems.BONNIE_WAIST_BAG.get()) return BonnieBackpackMenu::new;
        if (item == JalralorModItems.BROCKS_BACKPACK.get()) return BrockBackpackGuiMenu::new;
        if (item == JalralorModItems.CHARMANDER_BACKPACK.get()) return CharmanderBackpackGuiMenu::new;
        if (item == JalralorModItems.GENGAR_BACKPACK.get()) return GengarBackpackGuiMenu::new;
        if (item == JalralorModItems.MISTYS_BACKPACK.get()) return MistyBackpackGuiMenu::new;
        if (item == JalralorModItems.SERENA_BACKPACK.get()) return SerenaBackpackGUIMenu::new;
        // All of these variants share TrainerBackpackMenu.
        if (item == JalralorModItems.TRAINER_BACKPACK.get()
                || item == JalralorModItems.TRAINER_BACKPACK_PINK.get()
                || item == JalralorModItems.TRAINER_BACKPACK_RED.get()
                || item == JalralorModItems.TRAINER_BACKPACK_YELLOW.get()
                || item == JalralorModItems.ASH_KETCHUM_BACKPACK.get()
                || item == JalralorModItems.ASH_BACKPACK_KALOS.get()
                || item == JalralorModItems.RED_BACKPACK.get()) {
            return TrainerBackpackMenu::new;
        }
        return null;
    }
}
