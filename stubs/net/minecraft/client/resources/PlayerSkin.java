// Stand-in for the host's record net.minecraft.client.resources.PlayerSkin (only the model kinds).
package net.minecraft.client.resources;

public final class PlayerSkin {
	public enum Model {
		SLIM,
		WIDE
	}
}
