/*
 * Defines a single-stacking head piece whose armour stats, enchantability of 9 and leather equip
 * sound all come from the cloth material.
 */
package jalralor.item.cloth.hat.racer;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

import jalralor.item.cloth.ClothArmorMaterial;

public class GastlyRacerHelmetItem {
    public static class Helmet extends ArmorItem {
        public Helmet() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.HELMET, new Item.Properties().stacksTo(1));
        }
    }
}
