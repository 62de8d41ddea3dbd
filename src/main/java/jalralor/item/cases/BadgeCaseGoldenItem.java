/*
 * Adds nothing to BadgeCaseCollectorItem; it only forwards its block to that constructor.
 */
package jalralor.item.cases;

import net.minecraft.world.level.block.Block;

public class BadgeCaseGoldenItem extends BadgeCaseCollectorItem {
	public BadgeCaseGoldenItem(Block block) {
		super(block);
	}
}
