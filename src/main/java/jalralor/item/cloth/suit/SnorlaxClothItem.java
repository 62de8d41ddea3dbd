/*
 * Defines one armor item, Suit, worn in the chestplate slot, built on ClothArmorMaterial.MATERIAL
 * and stacking to one.
 */
package jalralor.item.cloth.suit;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

import jalralor.item.cloth.ClothArmorMaterial;

public class SnorlaxClothItem {
    public static class Suit extends ArmorItem {
        public Suit() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1));
        }
    }
}
