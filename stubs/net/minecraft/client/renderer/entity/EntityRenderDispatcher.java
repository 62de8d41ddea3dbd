// Stand-in for the host's class net.minecraft.client.renderer.entity.EntityRenderDispatcher: players only.
package net.minecraft.client.renderer.entity;

import java.util.EnumMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
	private final Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);

	public EntityRenderDispatcher() {
		playerRenderers.put(PlayerSkin.Model.WIDE, new PlayerRenderer(false));
		playerRenderers.put(PlayerSkin.Model.SLIM, new PlayerRenderer(true));
	}

	public Map<PlayerSkin.Model, EntityRenderer<? extends Player>> getSkinMap() {
		return playerRenderers;
	}

	/** Only players have a renderer here (the wide one); any other entity draws nothing. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
		return entity instanceof AbstractClientPlayer ? (EntityRenderer<? super T>) playerRenderers.get(PlayerSkin.Model.WIDE) : null;
	}

	/**
	 * Only the translate and the renderer run here; Minecraft also draws shadows and flames.
	 */
	public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		EntityRenderer<? super E> renderer = getRenderer(entity);
		if (renderer == null)
			return;
		poseStack.pushPose();
		poseStack.translate(x, y, z);
		renderer.render(entity, rotationYaw, partialTick, poseStack, bufferSource, packedLight);
		poseStack.popPose();
	}
}
