// Stand-in for the host's interface net.minecraft.network.protocol.Packet.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
