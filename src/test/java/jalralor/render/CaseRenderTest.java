/*
 * Checks how badge cases and the box block render their contents, both as held items and as placed
 * blocks. place puts a block on the server level with badges in chosen slots, and pick turns it
 * into its item with contents. toClient copies the block and its block entity's update packet into
 * the client level before renderPlaced draws it. The render helpers first clear two shared
 * records, the render types requested and the stacks the item renderer drew. A recording PoseStack
 * also collects X rotations into xTurns. Server, level, player and three badge items are set once
 * in start and shared by all tests.
 */
package jalralor.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Launcher;
import jalralor.block.cases.entity.CaseInventory;
import jalralor.block.entity.RocketTeamBoxBlockEntity;
import jalralor.client.renderer.RocketTeamBoxModel;
import jalralor.client.renderer.cases.model.BadgeCaseCharcoalModel;
import jalralor.client.renderer.cases.model.BadgeCaseCollectorModel;
import jalralor.client.renderer.cases.model.BadgeCaseCrimsonModel;
import jalralor.client.renderer.cases.model.BadgeCaseGoldenModel;
import jalralor.client.renderer.cases.model.BadgeCaseJadeModel;
import jalralor.client.renderer.cases.model.BadgeCaseMidnightModel;
import jalralor.client.renderer.cases.model.BadgeCaseOceanicModel;
import jalralor.client.renderer.cases.model.BadgeCaseRoyalModel;
import jalralor.client.renderer.cases.model.BadgeCaseSilverModel;
import jalralor.client.renderer.cases.model.BadgeCaseSolarModel;
import jalralor.init.JalralorModBlocks;
import jalralor.init.JalralorModDataComponents;
import jalralor.init.JalralorModItems;

class CaseRenderTest {
	private static MinecraftServer server;
	private static ServerLevel level;
	private static ServerPlayer player;
	private static Minecraft mc;
	private static Item boulder, cascade, thunder;
	/** The turns about X (whole degrees, first-seen order, no repeats; a no-turn counts as 0) the last placed render made. */
	private static final List<Integer> xTurns = new ArrayList<>();

	@BeforeAll
	static void start() {
		Launcher.load(Dist.CLIENT);
		server = Launcher.startServer();
		level = server.overworld();
		player = Launcher.addPlayer(server, "Jessie");
		mc = Minecraft.getInstance();
		boulder = JalralorModItems.THE_BOULDER_BADGE.get();
		cascade = JalralorModItems.THE_CASCADE_BADGE.get();
		thunder = JalralorModItems.THE_THUNDER_BADGE.get();
	}

	/** Places the block on the server with the given badge in each given slot (slot, badge, slot, badge...). */
	private static BlockEntity place(Block block, BlockPos pos, Object... slotsAndBadges) {
		level.setBlockAndUpdate(pos, block.defaultBlockState());
		BlockEntity be = level.getBlockEntity(pos);
		// Only block entities that implement CaseInventory or are a RocketTeamBoxBlockEntity are
		// handled; any other block entity fails the cast.
		ItemStackHandler inventory = be instanceof CaseInventory c ? c.getInventory() : ((RocketTeamBoxBlockEntity) be).getInventory();
		// Arguments come in pairs of slot then badge. For example, 3, cascade, 7, thunder puts one
		// cascade badge in slot 3 and one thunder badge in slot 7, and an odd-length list throws
		// on its last index.
		for (int i = 0; i < slotsAndBadges.length; i += 2)
			inventory.setStackInSlot((Integer) slotsAndBadges[i], new ItemStack((Item) slotsAndBadges[i + 1]));
		return be;
	}

	/** Pick-block on the placed case: the case item with its contents. */
	private static ItemStack pick(BlockPos pos) {
		// The clone stack is asked for with a centred top-face hit and the test player, and it
		// carries the case's contents.
		return level.getBlockState(pos).getBlock().getCloneItemStack(level.getBlockState(pos), hit(pos), level, pos, player);
	}

	private static BlockHitResult hit(BlockPos pos) {
		// The hit point is the block's centre, on its up face.
		return new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), Direction.UP, pos, false);
	}

	/** Hands the block and its block entity's update packet to the client's level, as the host's network does. */
	private static void toClient(BlockPos pos) {
		// The state is copied first so the client level has a block entity at pos. onDataPacket,
		// called with a null connection, then loads the server entity's update packet into it.
		mc.level.setBlockAndUpdate(pos, level.getBlockState(pos));
		mc.level.getBlockEntity(pos).onDataPacket(null, (ClientboundBlockEntityDataPacket) level.getBlockEntity(pos).getUpdatePacket(), mc.level.registryAccess());
	}

	/** Renders the stack held in the right hand; returns the textures asked for. */
	private static List<ResourceLocation> renderHeld(ItemStack stack) {
		// Held renders use the right hand in first person with seed 0, and record both requested
		// textures and drawn stacks.
		MultiBufferSource.BufferSource buffers = clearedBuffers();
		mc.getItemRenderer().render(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, new PoseStack(), buffers, 0xF000F0,
				OverlayTexture.NO_OVERLAY, mc.getItemRenderer().getModel(stack, mc.level, mc.player, 0));
		return buffers.requested().stream().map(RenderType::texture).toList();
	}

	/** Renders the client's block entity through the dispatcher, recording its turns about X; returns the textures asked for. */
	private static List<ResourceLocation> renderPlaced(BlockPos pos) {
		MultiBufferSource.BufferSource buffers = clearedBuffers();
		xTurns.clear();
		PoseStack poseStack = new PoseStack() {
			@Override
			public void mulPose(Quaternionf rotation) {
				// A pure X rotation is the quaternion (sin θ/2, 0, 0, cos θ/2), so 2·atan2(x, w)
				// recovers θ; x = sin 45° with w = cos 45° gives 90, and the identity gives 0.
				// Rotations with a y or z part are not recorded, and each angle is recorded once.
				int degrees = Math.round((float) Math.toDegrees(2 * Math.atan2(rotation.x, rotation.w)));
				if (rotation.y == 0 && rotation.z == 0 && !xTurns.contains(degrees)) xTurns.add(degrees);
				// The rotation is still applied, so the recording doesn't change what is drawn.
				super.mulPose(rotation);
			}
		};
		// The client block entity is rendered with partial tick 1.0.
		mc.getBlockEntityRenderDispatcher().render(mc.level.getBlockEntity(pos), 1.0F, poseStack, buffers);
		return buffers.requested().stream().map(RenderType::texture).toList();
	}

	private static MultiBufferSource.BufferSource clearedBuffers() {
		// Both records belong to shared client objects, so they are cleared before every render;
		// the held and placed paths use the same buffer source.
		mc.getItemRenderer().rendered().clear();
		mc.renderBuffers().bufferSource().requested().clear();
		return mc.renderBuffers().bufferSource();
	}

	private static List<Item> drawnItems() {
		// Returns the items the item renderer drew since the last clear, in draw order; for a held
		// case the case item itself comes first.
		return mc.getItemRenderer().rendered().stream().map(ItemStack::getItem).toList();
	}

	/** The class of the model a renderer holds. */
	private static Class<?> modelOf(Object renderer) throws IllegalAccessException {
		// The lookup matches BackpackRenderTest: the first declared Model-typed field on the
		// renderer's own class, or null.
		for (Field field : renderer.getClass().getDeclaredFields())
			if (Model.class.isAssignableFrom(field.getType())) {
				field.setAccessible(true);
				return field.get(renderer).getClass();
			}
		return null;
	}

	@Test
	void heldCaseDrawsTheBadgesItHolds() {
		Item caseItem = JalralorModItems.BADGE_CASE_COLLECTOR.get();
		BlockPos pos = new BlockPos(0, 64, 0);
		// With slots 3 and 7 filled, the held render must draw the case item and then its badges,
		// cascade before thunder.
		place(JalralorModBlocks.BADGE_CASE_COLLECTOR.get(), pos, 3, cascade, 7, thunder);
		assertEquals(List.of(BadgeCaseCollectorModel.TEXTURE), renderHeld(pick(pos)));
		assertEquals(List.of(caseItem, cascade, thunder), drawnItems());
		// Without contents in its custom data, the filled-slot count draws that many placeholder badges.
		ItemStack counted = new ItemStack(caseItem);
		counted.set(JalralorModDataComponents.FILLED_SLOTS.get(), 2);
		renderHeld(counted);
		// With a filled-slot count of 2 and no contents, the two badges drawn after the case are
		// boulder, then cascade.
		assertEquals(List.of(caseItem, boulder, cascade), drawnItems());
	}

	@Test
	void heldBriefcaseDrawsTheBadgesItHolds() {
		BlockPos pos = new BlockPos(2, 64, 0);
		// The box's slots 0 and 21 are filled, and the picked item must bring both badges into the
		// held render.
		place(JalralorModBlocks.ROCKET_TEAM_BOX.get(), pos, 0, boulder, 21, thunder);
		assertEquals(List.of(RocketTeamBoxModel.TEXTURE), renderHeld(pick(pos)));
		assertEquals(List.of(JalralorModItems.ROCKET_TEAM_BOX.get(), boulder, thunder), drawnItems());
	}

	@Test
	void placedCaseDrawsItsLidAtTheOpenedAngleAndItsBadges() {
		BlockPos pos = new BlockPos(4, 64, 0);
		place(JalralorModBlocks.BADGE_CASE_COLLECTOR.get(), pos, 1, cascade);
		toClient(pos);
		assertEquals(List.of(BadgeCaseCollectorModel.TEXTURE), renderPlaced(pos));
		// Closed, the placed case turns only by 0 and 90 degrees about X.
		assertEquals(List.of(0, 90), xTurns);
		level.getBlockState(pos).useWithoutItem(level, player, hit(pos));
		toClient(pos);
		Launcher.tick(server, 15);
		renderPlaced(pos);
		// After use, toClient and 15 server ticks, a -115 turn appears between 0 and 90, which is
		// the opened-lid angle.
		assertEquals(List.of(0, -115, 90), xTurns);
		// The placed render draws only the badge in slot 1, without the case item.
		assertEquals(List.of(cascade), drawnItems());
	}

	@Test
	void placedBriefcaseDrawsItsLidAtTheOpenedAngleAndItsBadges() {
		BlockPos pos = new BlockPos(6, 64, 0);
		place(JalralorModBlocks.ROCKET_TEAM_BOX.get(), pos, 5, thunder);
		// The box is opened before its first toClient, so its first placed render already shows
		// the -115 turn.
		level.getBlockState(pos).useWithoutItem(level, player, hit(pos));
		toClient(pos);
		Launcher.tick(server, 15);
		assertEquals(List.of(RocketTeamBoxModel.TEXTURE), renderPlaced(pos));
		assertEquals(List.of(0, -115, 90), xTurns);
		assertEquals(List.of(thunder), drawnItems());
	}

	@Test
	void eachCaseItemAndBlockDrawsItsOwnModelTextureAndBadges() throws IllegalAccessException {
		// Each row holds a block supplier, the expected model class and the expected texture; the
		// azure and emerald collector variants reuse BadgeCaseCollectorModel with other textures.
		Object[][] table = {
				{ JalralorModBlocks.BADGE_CASE_COLLECTOR, BadgeCaseCollectorModel.class, BadgeCaseCollectorModel.TEXTURE },
				{ JalralorModBlocks.BADGE_CASE_COLLECTOR_AZURE, BadgeCaseCollectorModel.class, BadgeCaseCollectorModel.TEXTURE_BLUE },
				{ JalralorModBlocks.BADGE_CASE_COLLECTOR_EMERALD, BadgeCaseCollectorModel.class, BadgeCaseCollectorModel.TEXTURE_GREEN },
				{ JalralorModBlocks.BADGE_CASE_CHARCOAL, BadgeCaseCharcoalModel.class, BadgeCaseCharcoalModel.TEXTURE },
				{ JalralorModBlocks.BADGE_CASE_CRIMSON, BadgeCaseCrimsonModel.class, BadgeCaseCrimsonModel.TEXTURE },
				{ JalralorModBlocks.BADGE_CASE_GOLDEN, BadgeCaseGoldenModel.class, BadgeCaseGoldenModel.TEXTURE },
				{ JalralorModBlocks.BADGE_CASE_JADE, BadgeCaseJadeModel.class, BadgeCaseJadeModel.TEXTURE },
				{ JalralorModBlocks.BADGE_CASE_MIDNIGHT, BadgeCaseMidnightModel.class, BadgeCaseMidnightModel.TEXTURE },
				{ JalralorModBlocks.BADGE_CASE_OCEANIC, BadgeCaseOceanicModel.class, BadgeCaseOceanicModel.TEXTURE },
				{ JalralorModBlocks.BADGE_CASE_ROYAL, BadgeCaseRoyalModel.class, BadgeCaseRoyalModel.TEXTURE },
				{ JalralorModBlocks.BADGE_CASE_SILVER, BadgeCaseSilverModel.class, BadgeCaseSilverModel.TEXTURE },
				{ JalralorModBlocks.BADGE_CASE_SOLAR, BadgeCaseSolarModel.class, BadgeCaseSolarModel.TEXTURE } };
		for (int i = 0; i < table.length; i++) {
			// Rows sit two blocks apart along x at y 70; for example, row 11 goes to (22, 70, 0),
			// away from the y 64 positions the other tests use.
			BlockPos pos = new BlockPos(i * 2, 70, 0);
			Block block = ((Supplier<? extends Block>) table[i][0]).get();
			String name = BuiltInRegistries.BLOCK.getKey(block).toString();
			// One boulder badge in slot 2 must be drawn after the case item in the held render,
			// and alone in the placed render.
			place(block, pos, 2, boulder);
			ItemStack held = pick(pos);
			assertEquals(List.of(table[i][2]), renderHeld(held), name);
			assertEquals(List.of(held.getItem(), boulder), drawnItems(), name);
			assertEquals(table[i][1], modelOf(IClientItemExtensions.of(held).getCustomRenderer()), name);
			toClient(pos);
			assertEquals(List.of(table[i][2]), renderPlaced(pos), name);
			assertEquals(List.of(boulder), drawnItems(), name);
			// The placed model class is read from the dispatcher's renderer for the client's block
			// entity, which exists only after toClient.
			assertEquals(table[i][1], modelOf(mc.getBlockEntityRenderDispatcher().getRenderer(mc.level.getBlockEntity(pos))), name);
		}
	}
}
