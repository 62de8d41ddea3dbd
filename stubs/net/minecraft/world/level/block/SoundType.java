// Stand-in for the host's class net.minecraft.world.level.block.SoundType.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType(1.0F, 1.0F);
    public static final SoundType METAL = new SoundType(1.0F, 1.5F);

    /**
     * Volume and pitch are discarded here.
     */
    public SoundType(float volume, float pitch) {
    }
}
