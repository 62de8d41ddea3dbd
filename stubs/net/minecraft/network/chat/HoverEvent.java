// Stand-in for the host's class net.minecraft.network.chat.HoverEvent.
package net.minecraft.network.chat;

import net.minecraft.world.item.ItemStack;

public class HoverEvent {
    /**
     * Both arguments are dropped; the host stores them.
     */
    public <T> HoverEvent(Action<T> action, T value) {
    }

    public static class Action<T> {
        public static final Action<ItemStackInfo> SHOW_ITEM = new Action<>("show_item");

        private Action(String name) {
        }
    }

    public static class ItemStackInfo {
        public ItemStackInfo(ItemStack stack) {
        }
    }
}
