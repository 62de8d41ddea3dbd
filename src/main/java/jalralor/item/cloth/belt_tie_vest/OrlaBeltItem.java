/*
 * Nests a chestplate-type armour item in an otherwise empty holder class; it stacks to one and
 * gives 2 armour points.
 */
package jalralor.item.cloth.belt_tie_vest;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

import jalralor.item.cloth.ClothArmorMaterial;

public class OrlaBeltItem {
    public static class Chestplate extends ArmorItem {
        public Chestplate() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1));
        }
    }
}
