/*
 * Gives callers a case's item handler without their knowing the concrete block entity.
 */
package jalralor.block.cases.entity;

import net.neoforged.neoforge.items.ItemStackHandler;

public interface CaseInventory {
    ItemStackHandler getInventory();
}
