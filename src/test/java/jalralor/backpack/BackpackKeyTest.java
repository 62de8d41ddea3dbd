/*
 * Checks that the open-backpack key, on a client launch, opens the backpack worn in the chest slot
 * first, then the one in the main hand, then the one in the off hand, and opens nothing when none
 * of them holds a backpack. Each step takes a slot away and presses again through press, which
 * clears any open menu and screen so that the menu it returns comes only from that press.
 */
package jalralor.backpack;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

import host.Launcher;
import jalralor.client.gui.MistyBackpackGuiScreen;
import jalralor.init.JalralorModItems;
import jalralor.init.JalralorModKeyMappings;
import jalralor.world.inventory.BonnieBackpackMenu;
import jalralor.world.inventory.BrockBackpackGuiMenu;
import jalralor.world.inventory.MistyBackpackGuiMenu;

class BackpackKeyTest {
    /** Closes what is open, presses the open-backpack key and ticks once; returns the player's menu. */
    private static AbstractContainerMenu press(MinecraftServer server, ServerPlayer p) {
        // Both the server menu and the client screen are cleared, so a menu or screen left from an
        // earlier press cannot pass the assertions.
        p.closeContainer();
        Minecraft.getInstance().setScreen(null);
        JalralorModKeyMappings.OPEN_BACKPACK.click();
        // One server tick lets the queued key click be handled before the player's current menu is
        // read.
        Launcher.tick(server, 1);
        return p.containerMenu;
    }

    @Test
    void theKeyOpensTheWornBackpackElseTheMainHandOneElseTheOffhandOne() {
        Launcher.load(Dist.CLIENT);
        MinecraftServer server = Launcher.startServer();
        ServerPlayer p = Launcher.addPlayer(server, "trainer");
        ItemStack worn = new ItemStack(JalralorModItems.MISTYS_BACKPACK.get());
        p.setItemSlot(EquipmentSlot.CHEST, worn);
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(JalralorModItems.BROCKS_BACKPACK.get()));
        p.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(JalralorModItems.BONNIE_WAIST_BAG.get()));

        AbstractContainerMenu menu = press(server, p);
        assertInstanceOf(MistyBackpackGuiMenu.class, menu);
        assertInstanceOf(MistyBackpackGuiScreen.class, Minecraft.getInstance().screen);
        // Writing into slot 0 of the open menu must reach the worn stack object itself, which the
        // next line checks through its custom data.
        menu.getSlot(0).set(new ItemStack(Items.DIAMOND));
        assertTrue(worn.has(DataComponents.CUSTOM_DATA), "bound to the worn stack");

        // A helmet in the chest slot is not a backpack, so the key has to fall through to the main
        // hand.
        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_HELMET));
        assertInstanceOf(BrockBackpackGuiMenu.class, press(server, p));
        p.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        assertInstanceOf(BonnieBackpackMenu.class, press(server, p));
        p.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        // With no backpack in any of the three slots, containerMenu stays the player's own
        // inventory menu.
        assertSame(p.inventoryMenu, press(server, p), "no backpack: nothing opens");
        assertNull(Minecraft.getInstance().screen);
    }
}
