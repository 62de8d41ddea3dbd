// Stand-in for the host's class net.minecraft.client.resources.sounds.SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
	private final ResourceLocation location;

	public SimpleSoundInstance(ResourceLocation location) {
		this.location = location;
	}

	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
		return new SimpleSoundInstance(sound.getLocation());
	}

	@Override
	public ResourceLocation getLocation() {
		return location;
	}
}
