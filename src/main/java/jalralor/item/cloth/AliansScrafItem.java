/*
 * Declares a head-slot armour piece on the shared cloth material: one per stack, 1 armour point,
 * no repair ingredient.
 */
package jalralor.item.cloth;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class AliansScrafItem {
    public static class Helmet extends ArmorItem {
        public Helmet() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.HELMET, new Item.Properties().stacksTo(1));
        }
    }
}
