/*
 * Nests a helmet-type armour item in an otherwise empty holder class; it stacks to one and gives 1
 * armour point.
 */
package jalralor.item.cloth.hat;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

import jalralor.item.cloth.ClothArmorMaterial;

public class AlolaNinetalesShinyHatItem {
    public static class Helmet extends ArmorItem {
        public Helmet() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.HELMET, new Item.Properties().stacksTo(1));
        }
    }
}
