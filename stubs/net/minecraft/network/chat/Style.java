// Stand-in for the host's class net.minecraft.network.chat.Style.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class), null);
    private final ChatFormatting color;
    /**
     * One set holds every flag, so a flag turned off equals one never set; Minecraft's Style keeps
     * each flag as a Boolean, where null means inherit.
     */
    private final Set<ChatFormatting> formats;
    private final HoverEvent hoverEvent;

    private Style(ChatFormatting color, Set<ChatFormatting> formats, HoverEvent hoverEvent) {
        this.color = color;
        this.formats = formats;
        this.hoverEvent = hoverEvent;
    }

    public Style withColor(ChatFormatting color) {
        return new Style(color, formats, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return new Style(color, formats, hoverEvent);
    }

    private Style with(ChatFormatting format, Boolean on) {
        Set<ChatFormatting> set = EnumSet.noneOf(ChatFormatting.class);
        set.addAll(formats);
        if (Boolean.TRUE.equals(on)) set.add(format);
        else set.remove(format);
        return new Style(color, set, hoverEvent);
    }

    public Style applyFormat(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return EMPTY;
        return format.isColor() ? withColor(format) : with(format, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style other && color == other.color && formats.equals(other.formats) && Objects.equals(hoverEvent, other.hoverEvent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, formats, hoverEvent);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", formats=" + formats + ", hoverEvent=" + hoverEvent + "}";
    }
}
