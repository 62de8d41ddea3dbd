/*
 * Checks that each backpack item and its block render with their paired model class and texture.
 * renderItem and renderPlaced clear the shared buffer source's record of requested render types,
 * render once, and return those types' textures in request order. The item path goes through the
 * item renderer; the block path sets the block in the client level and renders its block entity
 * through the dispatcher. modelOf then finds the model class by reflection on the renderer. A
 * server with one player is started once before the tests, and both helpers read mc.level.
 */
package jalralor.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Launcher;
import jalralor.client.model.backpack.AshKetchumBackpackKalosModel;
import jalralor.client.model.backpack.AshKetchumBackpackModel;
import jalralor.client.model.backpack.BonnieWaistBagModel;
import jalralor.client.model.backpack.BrockBackpackModel;
import jalralor.client.model.backpack.CharmanderBackpackModel;
import jalralor.client.model.backpack.GengarBackpackModel;
import jalralor.client.model.backpack.MistyBackpackModel;
import jalralor.client.model.backpack.RedBackpackModel;
import jalralor.client.model.backpack.SerenaBackpackModel;
import jalralor.client.model.backpack.TrainerBackpackModel;
import jalralor.init.JalralorModBlocks;
import jalralor.init.JalralorModItems;

class BackpackRenderTest {
	private static Minecraft mc;

	@BeforeAll
	static void start() {
		Launcher.load(Dist.CLIENT);
		Launcher.addPlayer(Launcher.startServer(), "Ash");
		mc = Minecraft.getInstance();
	}

	/** Renders the stack through the item renderer, as the host does; returns the textures asked for. */
	private static List<ResourceLocation> renderItem(ItemStack stack, ItemDisplayContext context) {
		MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
		// The buffer source is shared, so its record is cleared first; otherwise textures from
		// earlier renders would be returned too.
		buffers.requested().clear();
		mc.getItemRenderer().render(stack, context, false, new PoseStack(), buffers, 0xF000F0, OverlayTexture.NO_OVERLAY,
				mc.getItemRenderer().getModel(stack, mc.level, mc.player, 0));
		return buffers.requested().stream().map(RenderType::texture).toList();
	}

	/** Places the block in the client's level and renders it through the block entity dispatcher. */
	private static List<ResourceLocation> renderPlaced(Block block, BlockPos pos) {
		// The block is set directly in the client level, and its block entity is read back from
		// that same level to be rendered with partial tick 0.5.
		mc.level.setBlockAndUpdate(pos, block.defaultBlockState());
		MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
		buffers.requested().clear();
		mc.getBlockEntityRenderDispatcher().render(mc.level.getBlockEntity(pos), 0.5F, new PoseStack(), buffers);
		return buffers.requested().stream().map(RenderType::texture).toList();
	}

	/** The class of the model a renderer holds. */
	private static Class<?> modelOf(Object renderer) throws IllegalAccessException {
		// Returns the runtime class held by the first field whose declared type is a Model
		// subtype, in getDeclaredFields order. Only fields declared on the renderer's own class
		// are searched; null is returned when none matches.
		for (Field field : renderer.getClass().getDeclaredFields())
			if (Model.class.isAssignableFrom(field.getType())) {
				// setAccessible lets private model fields be read.
				field.setAccessible(true);
				return field.get(renderer).getClass();
			}
		return null;
	}

	@Test
	void backpackItemRendersInHandInventoryAndOnTheGround() {
		ItemStack stack = new ItemStack(JalralorModItems.ASH_KETCHUM_BACKPACK.get());
		// Two hand contexts, the GUI and the ground must each request exactly one render type,
		// with the model's texture.
		for (ItemDisplayContext context : List.of(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, ItemDisplayContext.THIRD_PERSON_LEFT_HAND,
				ItemDisplayContext.GUI, ItemDisplayContext.GROUND))
			assertEquals(List.of(AshKetchumBackpackModel.TEXTURE), renderItem(stack, context), context.toString());
	}

	@Test
	void eachBackpackItemAndBlockDrawsItsOwnModelAndTexture() throws IllegalAccessException {
		// Each row holds an item supplier, a block supplier, the expected model class and the
		// expected texture; the three coloured trainer variants share TrainerBackpackModel and
		// differ only in texture.
		Object[][] table = {
				{ JalralorModItems.ASH_KETCHUM_BACKPACK, JalralorModBlocks.ASH_BACKPACK_BACKPACK, AshKetchumBackpackModel.class, AshKetchumBackpackModel.TEXTURE },
				{ JalralorModItems.ASH_BACKPACK_KALOS, JalralorModBlocks.ASH_BACKPACK_KALOS, AshKetchumBackpackKalosModel.class, AshKetchumBackpackKalosModel.TEXTURE },
				{ JalralorModItems.BROCKS_BACKPACK, JalralorModBlocks.BROCKS_BACKPACK, BrockBackpackModel.class, BrockBackpackModel.TEXTURE },
				{ JalralorModItems.MISTYS_BACKPACK, JalralorModBlocks.MISTYS_BACKPACK, MistyBackpackModel.class, MistyBackpackModel.TEXTURE },
				{ JalralorModItems.SERENA_BACKPACK, JalralorModBlocks.SERENA_BACKPACK, SerenaBackpackModel.class, SerenaBackpackModel.TEXTURE },
				{ JalralorModItems.BONNIE_WAIST_BAG, JalralorModBlocks.BONNIE_WAIST_BAG, BonnieWaistBagModel.class, BonnieWaistBagModel.TEXTURE },
				{ JalralorModItems.RED_BACKPACK, JalralorModBlocks.RED_BACKPACK, RedBackpackModel.class, RedBackpackModel.TEXTURE },
				{ JalralorModItems.CHARMANDER_BACKPACK, JalralorModBlocks.CHARMANDER_BACKPACK, CharmanderBackpackModel.class, CharmanderBackpackModel.TEXTURE },
				{ JalralorModItems.GENGAR_BACKPACK, JalralorModBlocks.GENGAR_BACKPACK, GengarBackpackModel.class, GengarBackpackModel.TEXTURE },
				{ JalralorModItems.TRAINER_BACKPACK, JalralorModBlocks.TRAINER_BACKPACK, TrainerBackpackModel.class, TrainerBackpackModel.TEXTURE },
				{ JalralorModItems.TRAINER_BACKPACK_PINK, JalralorModBlocks.TRAINER_BACKPACK_PINK, TrainerBackpackModel.class, TrainerBackpackModel.TEXTURE_PINK },
				{ JalralorModItems.TRAINER_BACKPACK_RED, JalralorModBlocks.TRAINER_BACKPACK_RED, TrainerBackpackModel.class, TrainerBackpackModel.TEXTURE_RED },
				{ JalralorModItems.TRAINER_BACKPACK_YELLOW, JalralorModBlocks.TRAINER_BACKPACK_YELLOW, TrainerBackpackModel.class, TrainerBackpackModel.TEXTURE_YELLOW } };
		for (int i = 0; i < table.length; i++) {
			ItemStack stack = new ItemStack(((Supplier<? extends Item>) table[i][0]).get());
			// Rows are placed two blocks apart along x at y 70; for example, row 10 goes to (20,
			// 70, 0), so no two blocks share a position.
			BlockPos pos = new BlockPos(i * 2, 70, 0);
			String name = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
			// The item in GUI context and the placed block must each request that row's single
			// texture.
			assertEquals(List.of(table[i][3]), renderItem(stack, ItemDisplayContext.GUI), name);
			assertEquals(List.of(table[i][3]), renderPlaced(((Supplier<? extends Block>) table[i][1]).get(), pos), name);
			BlockEntity placed = mc.level.getBlockEntity(pos);
			// The item's model is read from its client extension's custom renderer; the block's is
			// read from the dispatcher's renderer for the block entity that renderPlaced set up.
			assertEquals(table[i][2], modelOf(IClientItemExtensions.of(stack).getCustomRenderer()), name);
			assertEquals(table[i][2], modelOf(mc.getBlockEntityRenderDispatcher().getRenderer(placed)), name);
		}
	}
}
