package jalralor.item.cases;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

import jalralor.block.cases.entity.BadgeCaseCollectorBlockEntity;
import jalralor.world.inventory.ContainerOpenData;
import jalralor.world.inventory.cases.CaseGuiMenu;

/**
 * Badge case item. Right-click opens the case menu on the held stack; shift-right-click on a
 * block places the paired case block, which takes over the contents.
 */
public class BadgeCaseCollectorItem extends Item {
	/** The block this item places when shift + right-clicked on a block. */
	protected final Block caseBlock;

	public BadgeCaseCollectorItem(Block block) {
		// The contents live on each stack, so cases don't stack.
		super(new Item.Properties().stacksTo(1));
		this.caseBlock = block;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// A sneaking click on a block is handled by useOn; in the air it does nothing.
		if (player.isShiftKeyDown()) {
			return InteractionResultHolder.pass(stack);
		}
		if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
			ContainerOpenData data = new ContainerOpenData(BlockPos.containing(player.position()),
					hand == InteractionHand.MAIN_HAND ? ContainerOpenData.MAIN_HAND : ContainerOpenData.OFF_HAND);
			serverPlayer.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("Badge Box");
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
					return new CaseGuiMenu(id, inv, data);
				}
			}, buf -> ContainerOpenData.CODEC.encode(buf, data));
		}
		return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
	}

	/**
	 * Shift+RMB on a block face: places the case beside the clicked face, facing the player, hands
	 * a copy of the stack to the new block entity and consumes the item.
	 */
	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		Level level = context.getLevel();
		ItemStack stack = context.getItemInHand();
		if (player == null || !player.isShiftKeyDown()) {
			return InteractionResult.PASS;
		}
		BlockState stateToPlace = caseBlock.getStateForPlacement(new BlockPlaceContext(context));
		if (stateToPlace == null) {
			stateToPlace = caseBlock.defaultBlockState();
		}
		BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
		if (!level.getBlockState(pos).canBeReplaced() || !player.mayUseItemAt(pos, context.getClickedFace(), stack)
				|| !level.mayInteract(player, pos) || !level.isUnobstructed(stateToPlace, pos, CollisionContext.of(player))) {
			return InteractionResult.FAIL;
		}
		if (!level.isClientSide) {
			if (!level.setBlock(pos, stateToPlace, 3)) {
				return InteractionResult.FAIL;
			}
			if (level.getBlockEntity(pos) instanceof BadgeCaseCollectorBlockEntity be) {
				// The copy is taken before shrink, so the block entity keeps the contents.
				be.setCaseItem(stack.copy());
			}
			stack.shrink(1);
		}
		return InteractionResult.sidedSuccess(level.isClientSide);
	}
}
