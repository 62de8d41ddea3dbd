// Stand-in for the host's class net.minecraft.client.renderer.LevelRenderer (no lighting here: full bright).
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public class LevelRenderer {
	public static int getLightColor(BlockAndTintGetter level, BlockPos pos) {
		return 0xF000F0;
	}
}
