// Stand-in for the host's interface net.minecraft.world.level.LevelReader.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
