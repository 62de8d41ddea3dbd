// Stand-in for the host's class net.minecraft.client.resources.sounds.SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
	private final ResourceLocation location;
	private final float pitch;

	public SimpleSoundInstance(ResourceLocation location, float pitch) {
		this.location = location;
		this.pitch = pitch;
	}

	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
		return new SimpleSoundInstance(sound.getLocation(), pitch);
	}

	@Override
	public ResourceLocation getLocation() {
		return location;
	}

	public float getPitch() {
		return pitch;
	}
}
