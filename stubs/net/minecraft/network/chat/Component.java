// Stand-in for the host's interface net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    /** The plain text: literal text or the translation key (no language is loaded), then the siblings. */
    default String getString() {
        StringBuilder text = new StringBuilder();
        if (getContents() instanceof PlainTextContents plain) text.append(plain.text());
        else if (getContents() instanceof TranslatableContents translatable) text.append(translatable.getKey());
        getSiblings().forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    /**
     * Copies each sibling recursively; the host copies only the sibling list and shares the
     * sibling components.
     */
    default MutableComponent copy() {
        MutableComponent copy = MutableComponent.create(getContents()).setStyle(getStyle());
        getSiblings().forEach(sibling -> copy.append(sibling.copy()));
        return copy;
    }

    static MutableComponent literal(String text) {
        return MutableComponent.create(new PlainTextContents.LiteralContents(text));
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.create(new TranslatableContents(key, null, new Object[0]));
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.create(new TranslatableContents(key, null, args));
    }

    static MutableComponent empty() {
        return MutableComponent.create(PlainTextContents.EMPTY);
    }
}
