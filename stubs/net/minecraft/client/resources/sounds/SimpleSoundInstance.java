// Stand-in for the host's class net.minecraft.client.resources.sounds.SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
	public SimpleSoundInstance(ResourceLocation location) {
	}

	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
		// Pitch is dropped; Minecraft's keeps it.
		return new SimpleSoundInstance(sound.getLocation());
	}
}
