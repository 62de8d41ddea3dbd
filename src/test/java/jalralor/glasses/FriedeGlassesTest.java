/*
 * Drives the mask toggle key through a full close-and-reopen cycle of the worn glasses and checks
 * what the player renderer draws at each stage. FriedeGlasses tracks phase, state and progress per
 * player UUID. A key click is checked after one server tick, and drawUntil then keeps drawing
 * frames 2 ms apart until the wanted phase or a 3-second deadline. draw keeps only vertices
 * written for FriedeGlassesLayer.TEXTURE, so an empty list means the glasses layer drew nothing.
 */
package jalralor.glasses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Launcher;
import jalralor.client.model.FriedeGlasses;
import jalralor.client.model.FriedeGlasses.AnimationPhase;
import jalralor.client.model.FriedeGlasses.GlassesState;
import jalralor.client.renderer.glasses.layer.FriedeGlassesLayer;
import jalralor.init.JalralorModItems;
import jalralor.init.JalralorModKeyMappings;

class FriedeGlassesTest {
	private static MinecraftServer server;

	@BeforeAll
	static void start() {
		Launcher.load(Dist.CLIENT);
		server = Launcher.startServer();
	}

	@Test
	void maskKeyRunsTheWornGlassesThroughTheirPhasesWhileThePlayerIsDrawn() throws InterruptedException {
		// The speed is set before any player or click so it applies to the whole cycle below.
		FriedeGlasses.setAnimationSpeed(2.0F);
		ServerPlayer player = Launcher.addPlayer(server, "Friede");
		LocalPlayer local = Minecraft.getInstance().player;
		UUID id = player.getUUID();
		// Clicked while no glasses are worn: after the tick the phase stays IDLE and arm progress
		// reads -1, as it does at the end of the cycle.
		JalralorModKeyMappings.MASK_TOGGLE.click();
		Launcher.tick(server, 1);
		assertEquals(AnimationPhase.IDLE, FriedeGlasses.getPhase(id));
		assertEquals(-1.0F, FriedeGlasses.getArmProgress(id));
		assertEquals(List.of(), draw(PlayerSkin.Model.WIDE));
		// Another head item on the local player still yields no glasses vertices.
		local.setItemSlot(EquipmentSlot.HEAD, new ItemStack(JalralorModItems.FRIEDE_HAIR.get()));
		assertEquals(List.of(), draw(PlayerSkin.Model.WIDE));

		// The glasses go on both the server player and the client's local player; draw renders
		// only the local one.
		player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(JalralorModItems.FRIEDE_GLASSES.get()));
		local.setItemSlot(EquipmentSlot.HEAD, new ItemStack(JalralorModItems.FRIEDE_GLASSES.get()));
		List<Vector3f> open = draw(PlayerSkin.Model.WIDE);
		// The open glasses give 4 × 8 = 32 vertices, identical for the wide and slim player
		// renderers.
		assertEquals(4 * 8, open.size());
		assertEquals(open, draw(PlayerSkin.Model.SLIM));
		// on the head (x -4..4, y -8..0, z -4..4 px), where the glasses sit
		for (Vector3f v : open)
			assertTrue(Math.abs(v.x) <= 5 / 16F && v.y >= -8 / 16F && v.y <= 0 && Math.abs(v.z) <= 6 / 16F, "glasses drawn off the head at " + v);

		JalralorModKeyMappings.MASK_TOGGLE.click();
		Launcher.tick(server, 1);
		// One tick after the click with glasses worn, closing starts; arm progress lies in [0, 1),
		// and glasses progress stays -1 until its own phase.
		assertEquals(AnimationPhase.ARM_REACHING, FriedeGlasses.getPhase(id));
		assertEquals(GlassesState.CLOSING, FriedeGlasses.getState(id));
		float arm = FriedeGlasses.getArmProgress(id);
		assertTrue(arm >= 0.0F && arm < 1.0F, "arm progress " + arm);
		assertEquals(-1.0F, FriedeGlasses.getGlassesProgress(id));
		JalralorModKeyMappings.MASK_TOGGLE.click(); // ignored while the animation runs
		Launcher.tick(server, 1);
		assertEquals(GlassesState.CLOSING, FriedeGlasses.getState(id));

		// The phases must arrive in this order: ARM_HOLDING with the arm at 1, GLASSES_ANIM,
		// ARM_RETURNING, then IDLE. Each wait fails if its phase isn't reached within 3 s.
		drawUntil(id, AnimationPhase.ARM_HOLDING);
		assertEquals(1.0F, FriedeGlasses.getArmProgress(id));
		drawUntil(id, AnimationPhase.GLASSES_ANIM);
		float glasses = FriedeGlasses.getGlassesProgress(id);
		assertTrue(glasses >= 0.0F && glasses < 0.5F, "glasses progress " + glasses);
		drawUntil(id, AnimationPhase.ARM_RETURNING);
		assertTrue(FriedeGlasses.getArmProgress(id) > 0.5F);
		assertTrue(FriedeGlasses.isClosing(id));
		drawUntil(id, AnimationPhase.IDLE);
		assertEquals(GlassesState.CLOSE, FriedeGlasses.getState(id));
		assertFalse(FriedeGlasses.isClosing(id));
		assertEquals(-1.0F, FriedeGlasses.getArmProgress(id));
		// Closed glasses must draw different vertices from open ones, and reopening must give back
		// exactly the open list.
		assertNotEquals(open, draw(PlayerSkin.Model.WIDE));

		JalralorModKeyMappings.MASK_TOGGLE.click();
		Launcher.tick(server, 1);
		assertEquals(GlassesState.OPENING, FriedeGlasses.getState(id));
		drawUntil(id, AnimationPhase.IDLE);
		assertEquals(GlassesState.OPEN, FriedeGlasses.getState(id));
		assertEquals(open, draw(PlayerSkin.Model.WIDE));
	}

	/** Draws the local player with the skin's registered player renderer; returns the glasses' vertices. */
	private static List<Vector3f> draw(PlayerSkin.Model skin) {
		List<Vector3f> glasses = new ArrayList<>();
		// Every vertex of the render passes through this consumer; positions are kept only for
		// render types whose texture is the glasses layer's, so the rest of the player is ignored.
		MultiBufferSource buffers = type -> new VertexConsumer() {
			@Override
			public void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light, float nx, float ny, float nz) {
				if (type.texture().equals(FriedeGlassesLayer.TEXTURE))
					glasses.add(new Vector3f(x, y, z));
			}
		};
		PlayerRenderer renderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getSkinMap().get(skin);
		// Each call renders with yaw 0 and partial tick 1 on a fresh pose stack, so lists from
		// different calls in the same state can be compared.
		renderer.render(Minecraft.getInstance().player, 0, 1, new PoseStack(), buffers, 0xF000F0);
		return glasses;
	}

	/** Draws frames, as the host would, until the player's phase is reached. */
	private static void drawUntil(UUID id, AnimationPhase phase) throws InterruptedException {
		// The 3-second limit turns a phase that never arrives into a failure that names the
		// current phase, instead of a hung test.
		long deadline = System.currentTimeMillis() + 3000;
		while (FriedeGlasses.getPhase(id) != phase) {
			assertTrue(System.currentTimeMillis() < deadline, "stuck in " + FriedeGlasses.getPhase(id));
			Thread.sleep(2);
			draw(PlayerSkin.Model.WIDE);
		}
	}
}
