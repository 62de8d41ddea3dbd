package jalralor.item.backpack;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

import jalralor.block.backpack.BackpackInventory;
import jalralor.init.JalralorModItems;

/**
 * Backpack chest item. Right-click opens the matching backpack menu via {@link BackpackMenus};
 * shift-right-click on a block places the backing block.
 */
public class TrainerBackpackItem extends ArmorItem {
    /**
     * Shared by every backpack. Since all of them are chestplates, only the CHESTPLATE value of 6
     * applies. Enchantability is 9, toughness and knockback resistance are 0, and repair uses the
     * trainer backpack.
     */
    public static final Holder<ArmorMaterial> ARMOR_MATERIAL = BuiltInRegistries.ARMOR_MATERIAL.wrapAsHolder(new ArmorMaterial(
            Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                map.put(ArmorItem.Type.CHESTPLATE, 6);
                map.put(ArmorItem.Type.LEGGINGS, 5);
                map.put(ArmorItem.Type.BOOTS, 2);
                map.put(ArmorItem.Type.HELMET, 1);
                map.put(ArmorItem.Type.BODY, 6);
            }),
            9,
            SoundEvents.ARMOR_EQUIP_LEATHER,
            () -> Ingredient.of(JalralorModItems.TRAINER_BACKPACK.get()),
            List.of(),
            0,
            0));

    /** The block this item places when shift + right-clicked on a block. */
    protected final Block backpackBlock;

    public TrainerBackpackItem(Block backpackBlock) {
        // Every backpack is a chest piece with 240 durability and a stack size of 1, so shrink(1)
        // removes the whole item.
        super(ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(240).stacksTo(1));
        this.backpackBlock = backpackBlock;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // In Minecraft, useOn runs first when a block is clicked. A sneaking click on a block
        // places it there, while a sneaking click in the air passes here.
        if (!player.isShiftKeyDown()) {
            // Only the server opens the menu. The client still returns success so the hand swing
            // plays.
            if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
                BackpackMenus.open(serverPlayer, stack, hand);
            }

            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
        }

        return InteractionResultHolder.pass(stack);
    }

    /**
     * Shift+RMB on a block face: places the backing block next to the clicked face, hands a copy
     * of the backpack stack to the placed block entity and consumes the item.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level level = context.getLevel();
        ItemStack stack = context.getItemInHand();
        // Without a player there is no sneak state to read, so dispensers and similar uses pass.
        if (player == null) {
            return InteractionResult.PASS;
        }
        if (player.isShiftKeyDown()) {
            // Let the backing block orient itself from the clicked face/hit.
            BlockState stateToPlace = backpackBlock.getStateForPlacement(new BlockPlaceContext(context));
            // The target is the block beside the clicked face. For example, clicking the top
            // of (0,64,0) places at (0,65,0).
            BlockPos pos = context.getClickedPos().relative(context.getClickedFace());

            // getStateForPlacement returns null when the block refuses the context.
            if (stateToPlace == null || !level.getBlockState(pos).canBeReplaced() || !player.mayUseItemAt(pos, context.getClickedFace(), stack)
                    || !level.mayInteract(player, pos) || !level.isUnobstructed(stateToPlace, pos, CollisionContext.of(player))) {
                // No valid placement here.
                return InteractionResult.FAIL;
            }

            if (!level.isClientSide) {
                // Flag 3 updates neighbours and sends the change to clients.
                if (!level.setBlock(pos, stateToPlace, 3)) {
                    return InteractionResult.FAIL;
                }

                // Store the backpack stack on the freshly-placed block entity.
                if (level.getBlockEntity(pos) instanceof BackpackInventory be) {
                    // The copy is taken before shrink, so the block entity keeps the full stack
                    // with its data.
                    be.setBackpackItem(stack.copy());
                }

                // Remove the backpack item from the player's hand on placement-into-world.
                stack.shrink(1);
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        // A non-sneaking click passes so that use() opens the menu instead.
        return InteractionResult.PASS;
    }
}
