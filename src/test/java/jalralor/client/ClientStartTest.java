/*
 * Starts a client host with a server and one sneaking player, then checks two client registrations
 * of the mod. It posts the layer-definition event into a fresh map and bakes every collected
 * layer, requiring each to hold at least one cube. It then uses each item that has a client
 * extension on its own floor block and collects the block entity types that appear above those
 * blocks. That set must equal every block entity type registered in the jalralor namespace except
 * sewing_machine. The server and player are set once in start and shared by the test.
 */
package jalralor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.ClientExtensionsManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Launcher;

class ClientStartTest {
	private static MinecraftServer server;
	private static ServerPlayer player;

	@BeforeAll
	static void start() {
		Launcher.load(Dist.CLIENT);
		server = Launcher.startServer();
		// The player is added to the server started on the line above and kept for the item uses
		// in the test.
		player = Launcher.addPlayer(server, "placer");
	}

	@Test
	void everyLayerBakesAndTheCustomDrawnItemsPlaceEveryBlockEntityType() {
		Minecraft mc = Minecraft.getInstance();
		Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
		// Listeners on the mod bus fill the supplied map through the event, so layers holds
		// whatever they register; the LinkedHashMap keeps their registration order.
		Launcher.modBus().post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
		assertEquals(54, layers.size());
		// allMatch over parts with empty cube lists is true only when no part has any cube, so a
		// layer fails when it bakes to nothing drawable.
		layers.keySet().forEach(layer -> assertFalse(mc.getEntityModels().bakeLayer(layer).getAllParts().allMatch(p -> p.cubes().isEmpty()), layer + " bakes empty"));

		List<Item> custom = new ArrayList<>(ClientExtensionsManager.ITEMS.keySet());
		assertEquals(26, custom.size());
		// Sneaking is switched on once before the loop and stays on for every placement.
		player.setShiftKeyDown(true);
		Set<BlockEntityType<?>> placedTypes = new HashSet<>();
		for (int i = 0; i < custom.size(); i++) {
			ItemStack stack = new ItemStack(custom.get(i));
			player.setItemInHand(InteractionHand.MAIN_HAND, stack);
			// Each item gets its own column two blocks apart along x; for example, item i = 3
			// clicks the top face of (6, 64, 0) at (6.5, 65, 0.5), so its block should land at (6,
			// 65, 0).
			BlockPos floor = new BlockPos(2 * i, 64, 0);
			stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(2 * i + 0.5, 65, 0.5), Direction.UP, floor, false)));
			// Reads the block entity one above the clicked floor; if nothing was placed, getType
			// is called on null and the test throws. The set merges items that place the same
			// type.
			placedTypes.add(server.overworld().getBlockEntity(floor.relative(Direction.UP)).getType());
		}
		Set<BlockEntityType<?>> modTypes = new HashSet<>();
		// The expected side: every block entity type whose id is in the jalralor namespace, except
		// the one with path sewing_machine.
		BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("jalralor") && !id.getPath().equals("sewing_machine"))
				.forEach(id -> modTypes.add(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id)));
		assertEquals(modTypes, placedTypes);
	}
}
