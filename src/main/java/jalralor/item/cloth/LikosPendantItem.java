/*
 * Defines a chest-slot piece on the cloth material, which grants 2 armour points, zero toughness
 * and no knockback resistance.
 */
package jalralor.item.cloth;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class LikosPendantItem {
    public static class Chestplate extends ArmorItem {
        public Chestplate() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1));
        }
    }
}
