// Stand-in for the host's class net.minecraft.network.chat.HoverEvent.
package net.minecraft.network.chat;

import net.minecraft.world.item.ItemStack;

public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    public Action<?> getAction() {
        return action;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Action<T> action) {
        return this.action == action ? (T) value : null;
    }

    public static class Action<T> {
        public static final Action<Component> SHOW_TEXT = new Action<>("show_text");
        public static final Action<ItemStackInfo> SHOW_ITEM = new Action<>("show_item");
        private final String name;

        private Action(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class ItemStackInfo {
        private final ItemStack stack;

        public ItemStackInfo(ItemStack stack) {
            this.stack = stack.copy();
        }

        public ItemStack getItemStack() {
            return stack.copy();
        }
    }
}
