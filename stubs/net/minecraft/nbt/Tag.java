// Stand-in for the host's interface net.minecraft.nbt.Tag.
package net.minecraft.nbt;

public interface Tag {
    int TAG_END = 0, TAG_BYTE = 1, TAG_INT = 3, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_ANY_NUMERIC = 99;

    byte getId();

    Tag copy();

    String getAsString();
}
