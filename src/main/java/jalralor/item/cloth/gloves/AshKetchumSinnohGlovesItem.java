/*
 * Defines a single-stacking chest piece whose armour stats, enchantability of 9 and leather equip
 * sound all come from the cloth material.
 */
package jalralor.item.cloth.gloves;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

import jalralor.item.cloth.ClothArmorMaterial;

public class AshKetchumSinnohGlovesItem {
    public static class Chestplate extends ArmorItem {
        public Chestplate() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1));
        }
    }
}
