/*
 * Adds nothing to BadgeCaseCollectorItem; it only forwards its block to that constructor.
 */
package jalralor.item.cases;

import net.minecraft.world.level.block.Block;

public class BadgeCaseSilverItem extends BadgeCaseCollectorItem {
	public BadgeCaseSilverItem(Block block) {
		super(block);
	}
}
