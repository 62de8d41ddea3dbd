// Stand-in for the host's class net.minecraft.network.Connection (a parameter type only).
package net.minecraft.network;

public class Connection {
}
