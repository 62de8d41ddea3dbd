// Stand-in for the host's interface net.minecraft.core.RegistryAccess.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
