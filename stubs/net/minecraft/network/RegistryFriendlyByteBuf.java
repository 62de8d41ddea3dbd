// Stand-in for the host's class net.minecraft.network.RegistryFriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /**
     * The registry access is dropped; the host class keeps it for registryAccess().
     */
    public RegistryFriendlyByteBuf(ByteBuf source, RegistryAccess registryAccess) {
        super(source);
    }
}
