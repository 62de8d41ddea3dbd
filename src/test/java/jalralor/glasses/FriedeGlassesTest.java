package jalralor.glasses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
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
	void maskKeyTogglesGlassesOnlyWhenWorn() {
		ServerPlayer player = Launcher.addPlayer(server, "Friede");
		UUID id = player.getUUID();
		JalralorModKeyMappings.MASK_TOGGLE.click();
		Launcher.tick(server, 1);
		assertEquals(AnimationPhase.IDLE, FriedeGlasses.getPhase(id));
		assertEquals(-1.0F, FriedeGlasses.getArmProgress(id));

		player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(JalralorModItems.FRIEDE_GLASSES.get()));
		Minecraft.getInstance().player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(JalralorModItems.FRIEDE_GLASSES.get()));
		JalralorModKeyMappings.MASK_TOGGLE.click();
		Launcher.tick(server, 1);
		assertEquals(AnimationPhase.ARM_REACHING, FriedeGlasses.getPhase(id));
		assertEquals(GlassesState.CLOSING, FriedeGlasses.getState(id));
		float arm = FriedeGlasses.getArmProgress(id);
		assertTrue(arm >= 0.0F && arm < 1.0F, "arm progress " + arm);
	}

	@Test
	void phasesRunReachHoldGlassesReturnThenFlipState() throws InterruptedException {
		FriedeGlasses.setAnimationSpeed(2.0F);
		LocalPlayer entity = new LocalPlayer(Minecraft.getInstance().level, UUID.randomUUID());
		UUID id = entity.getUUID();
		FriedeGlasses model = new FriedeGlasses(Minecraft.getInstance().getEntityModels().bakeLayer(FriedeGlasses.LAYER_LOCATION));
		assertEquals(-1.0F, FriedeGlasses.getArmProgress(id));
		assertEquals(-1.0F, FriedeGlasses.getGlassesProgress(id));
		assertFalse(FriedeGlasses.isClosing(id));
		model.setupAnim(entity, 0, 0, 0, 0, 0);
		assertEquals((float) Math.toRadians(-12.5), model.friede_glass.xRot, 1e-6F);

		FriedeGlasses.toggleGlasses(id);
		assertTrue(FriedeGlasses.getArmProgress(id) < 0.5F);
		assertEquals(-1.0F, FriedeGlasses.getGlassesProgress(id));
		assertTrue(FriedeGlasses.isClosing(id));
		FriedeGlasses.toggleGlasses(id); // ignored while the animation runs
		assertEquals(AnimationPhase.ARM_REACHING, FriedeGlasses.getPhase(id));

		runUntil(model, entity, AnimationPhase.ARM_HOLDING);
		assertEquals(1.0F, FriedeGlasses.getArmProgress(id));
		runUntil(model, entity, AnimationPhase.GLASSES_ANIM);
		assertEquals(1.0F, FriedeGlasses.getArmProgress(id));
		float glasses = FriedeGlasses.getGlassesProgress(id);
		assertTrue(glasses >= 0.0F && glasses < 0.5F, "glasses progress " + glasses);
		runUntil(model, entity, AnimationPhase.ARM_RETURNING);
		assertTrue(FriedeGlasses.getArmProgress(id) > 0.5F);
		assertEquals(-1.0F, FriedeGlasses.getGlassesProgress(id));
		assertTrue(FriedeGlasses.isClosing(id));
		runUntil(model, entity, AnimationPhase.IDLE);
		assertEquals(GlassesState.CLOSE, FriedeGlasses.getState(id));
		assertFalse(FriedeGlasses.isClosing(id));
		assertEquals(-1.0F, FriedeGlasses.getArmProgress(id));
		assertEquals(0.0F, model.friede_glass.xRot);

		FriedeGlasses.toggleGlasses(id);
		assertEquals(GlassesState.OPENING, FriedeGlasses.getState(id));
		assertFalse(FriedeGlasses.isClosing(id));
		runUntil(model, entity, AnimationPhase.IDLE);
		assertEquals(GlassesState.OPEN, FriedeGlasses.getState(id));
	}

	/** Renders frames, as the host would, until the player's phase is reached. */
	private static void runUntil(FriedeGlasses model, LocalPlayer entity, AnimationPhase phase) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 3000;
		while (FriedeGlasses.getPhase(entity.getUUID()) != phase) {
			assertTrue(System.currentTimeMillis() < deadline, "stuck in " + FriedeGlasses.getPhase(entity.getUUID()));
			Thread.sleep(2);
			model.setupAnim(entity, 0, 0, 0, 0, 0);
		}
	}
}
