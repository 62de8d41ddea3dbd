// Stand-in for the host's interface net.minecraft.core.HolderLookup.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
