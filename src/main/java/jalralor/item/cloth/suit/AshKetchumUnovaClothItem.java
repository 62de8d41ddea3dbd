/*
 * Groups a chestplate, leggings and boots as separate armor items, all built on
 * ClothArmorMaterial.MATERIAL, so the set shares whatever that material defines.
 */
package jalralor.item.cloth.suit;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

import jalralor.item.cloth.ClothArmorMaterial;

public class AshKetchumUnovaClothItem {
    /**
     * The three pieces differ only in the ArmorItem.Type slot they pass; each is capped at one
     * item per stack.
     */
    public static class Chestplate extends ArmorItem {
        public Chestplate() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1));
        }
    }

    public static class Leggings extends ArmorItem {
        public Leggings() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties().stacksTo(1));
        }
    }

    public static class Boots extends ArmorItem {
        public Boots() {
            super(ClothArmorMaterial.MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties().stacksTo(1));
        }
    }
}
