/*
 * Checks that each wearable pack of the mod is drawn on a player, for each skin model, with
 * exactly its own model and texture and close to the body. drawWearer runs the player renderer
 * into a buffer source that only records vertex positions grouped by texture. wear equips a pack
 * in the chest slot and compares that record against the pack's baked model layer. The last checks
 * expect nothing drawn for an invisible wearer, a non-pack chest item or a pack in the legs slot.
 */
package jalralor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;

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
import jalralor.init.JalralorModItems;

class BackpackLayerTest {
	private static LocalPlayer wearer;

	@BeforeAll
	static void start() {
		Launcher.load(Dist.CLIENT);
		Launcher.addPlayer(Launcher.startServer(), "wearer");
		// The client's own player is the one drawn, not the server player just added.
		wearer = Minecraft.getInstance().player;
	}

	/** Draws the wearer with the given skin's player renderer; returns the vertices received per texture. */
	private static Map<ResourceLocation, List<Vector3f>> drawWearer(PlayerSkin.Model skin) {
		// Keeps textures in first-drawn order, so a failing key-set message lists them as they
		// came.
		Map<ResourceLocation, List<Vector3f>> drawn = new LinkedHashMap<>();
		// Each render type gets a consumer that appends to the list for its texture, so render
		// types sharing a texture share one list.
		MultiBufferSource buffers = type -> {
			List<Vector3f> vertices = drawn.computeIfAbsent(type.texture(), t -> new ArrayList<>());
			return new VertexConsumer() {
				@Override
				public void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx, float ny, float nz) {
					// Only positions are kept; colour, UV, overlay, light and normals play no part
					// in the checks.
					vertices.add(new Vector3f(x, y, z));
				}
			};
		};
		// The skin map holds one player renderer per skin model.
		PlayerRenderer renderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getSkinMap().get(skin);
		// Yaw 0, partial tick 1, an untransformed pose stack and full packed light.
		renderer.render(wearer, 0, 1, new PoseStack(), buffers, 0xF000F0);
		return drawn;
	}

	private static void wear(Supplier<? extends Item> pack, ModelLayerLocation layer, ResourceLocation texture) {
		wearer.setItemSlot(EquipmentSlot.CHEST, new ItemStack(pack.get()));
		// Expects eight vertices per cube of the baked layer, so a pack drawn with a model of
		// another cube count fails; 10 cubes would give 80.
		long corners = 8 * Minecraft.getInstance().getEntityModels().bakeLayer(layer).getAllParts().mapToInt(p -> p.cubes().size()).sum();
		for (PlayerSkin.Model skin : PlayerSkin.Model.values()) {
			Map<ResourceLocation, List<Vector3f>> drawn = drawWearer(skin);
			// Exactly one texture may appear, so nothing but the pack's texture reaches these
			// buffers.
			assertEquals(Set.of(texture), drawn.keySet(), pack.get() + " on " + skin);
			assertEquals(corners, drawn.get(texture).size(), pack.get() + " is drawn with another model");
			// on the body (x -4..4, y 0..12, z -2..2 px) or within 8 px of it, where the models' wrapper poses put them
			for (Vector3f v : drawn.get(texture))
				assertTrue(Math.abs(v.x) <= 12 / 16F && v.y >= -8 / 16F && v.y <= 20 / 16F && Math.abs(v.z) <= 10 / 16F, pack.get() + " drawn off the body at " + v);
		}
	}

	@Test
	void aWornBackpackIsDrawnWithItsModelAndTextureAndNothingElseIs() {
		// Nothing is worn yet and nothing may be drawn, so any texture seen later comes from the
		// pack.
		assertEquals(Map.of(), drawWearer(PlayerSkin.Model.WIDE));
		wear(JalralorModItems.ASH_KETCHUM_BACKPACK, AshKetchumBackpackModel.LAYER_LOCATION, AshKetchumBackpackModel.TEXTURE);
		wear(JalralorModItems.ASH_BACKPACK_KALOS, AshKetchumBackpackKalosModel.LAYER_LOCATION, AshKetchumBackpackKalosModel.TEXTURE);
		wear(JalralorModItems.BONNIE_WAIST_BAG, BonnieWaistBagModel.LAYER_LOCATION, BonnieWaistBagModel.TEXTURE);
		wear(JalralorModItems.BROCKS_BACKPACK, BrockBackpackModel.LAYER_LOCATION, BrockBackpackModel.TEXTURE);
		wear(JalralorModItems.CHARMANDER_BACKPACK, CharmanderBackpackModel.LAYER_LOCATION, CharmanderBackpackModel.TEXTURE);
		wear(JalralorModItems.GENGAR_BACKPACK, GengarBackpackModel.LAYER_LOCATION, GengarBackpackModel.TEXTURE);
		wear(JalralorModItems.MISTYS_BACKPACK, MistyBackpackModel.LAYER_LOCATION, MistyBackpackModel.TEXTURE);
		wear(JalralorModItems.RED_BACKPACK, RedBackpackModel.LAYER_LOCATION, RedBackpackModel.TEXTURE);
		wear(JalralorModItems.SERENA_BACKPACK, SerenaBackpackModel.LAYER_LOCATION, SerenaBackpackModel.TEXTURE);
		wear(JalralorModItems.TRAINER_BACKPACK, TrainerBackpackModel.LAYER_LOCATION, TrainerBackpackModel.TEXTURE);
		// The coloured trainer packs share the plain trainer model and differ only in texture,
		// which the single-texture check tells apart.
		wear(JalralorModItems.TRAINER_BACKPACK_PINK, TrainerBackpackModel.LAYER_LOCATION, TrainerBackpackModel.TEXTURE_PINK);
		wear(JalralorModItems.TRAINER_BACKPACK_RED, TrainerBackpackModel.LAYER_LOCATION, TrainerBackpackModel.TEXTURE_RED);
		wear(JalralorModItems.TRAINER_BACKPACK_YELLOW, TrainerBackpackModel.LAYER_LOCATION, TrainerBackpackModel.TEXTURE_YELLOW);

		// An invisible wearer draws no pack.
		wearer.setInvisible(true);
		assertEquals(Map.of(), drawWearer(PlayerSkin.Model.WIDE));
		wearer.setInvisible(false);
		// A chest item of the mod that is not a pack draws nothing.
		wearer.setItemSlot(EquipmentSlot.CHEST, new ItemStack(JalralorModItems.ASH_KETCHUM_CLOTH_CHESTPLATE.get()));
		assertEquals(Map.of(), drawWearer(PlayerSkin.Model.WIDE));
		wearer.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
		// A pack draws only from the chest slot; worn in the legs slot it draws nothing.
		wearer.setItemSlot(EquipmentSlot.LEGS, new ItemStack(JalralorModItems.BROCKS_BACKPACK.get()));
		assertEquals(Map.of(), drawWearer(PlayerSkin.Model.WIDE));
	}
}
