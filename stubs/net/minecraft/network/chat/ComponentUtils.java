// Stand-in for the host's class net.minecraft.network.chat.ComponentUtils.
package net.minecraft.network.chat;

public class ComponentUtils {
    public static MutableComponent wrapInSquareBrackets(Component component) {
        return Component.translatable("chat.square_brackets", component);
    }
}
