// Stand-in for the host's interface net.minecraft.network.protocol.game.ClientGamePacketListener (a type only).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
