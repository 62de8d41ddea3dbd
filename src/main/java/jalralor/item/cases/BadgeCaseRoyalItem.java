/*
 * Adds nothing to BadgeCaseCollectorItem; it only forwards its block to that constructor.
 */
package jalralor.item.cases;

import net.minecraft.world.level.block.Block;

public class BadgeCaseRoyalItem extends BadgeCaseCollectorItem {
	public BadgeCaseRoyalItem(Block block) {
		super(block);
	}
}
