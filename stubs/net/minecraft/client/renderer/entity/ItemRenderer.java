// Stand-in for the host's class net.minecraft.client.renderer.entity.ItemRenderer: hands custom-rendered items to their registered renderer.
package net.minecraft.client.renderer.entity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
	private final BlockEntityWithoutLevelRenderer blockEntityRenderer;
	private final List<ItemStack> rendered = new ArrayList<>();
	private final Map<ResourceLocation, Boolean> builtinEntity = new HashMap<>();

	public ItemRenderer(BlockEntityWithoutLevelRenderer blockEntityRenderer) {
		this.blockEntityRenderer = blockEntityRenderer;
	}

	public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
		return blockEntityRenderer;
	}

	public static VertexConsumer getFoilBufferDirect(MultiBufferSource bufferSource, RenderType renderType, boolean noEntity, boolean withGlint) {
		// The glint flag is ignored here; Minecraft adds a glint buffer when it is set.
		return bufferSource.getBuffer(renderType);
	}

	/** As in the host, the model is "custom" when the item's model file on the classpath has the parent builtin/entity; each file is read once. */
	public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
		boolean custom = !stack.isEmpty() && builtinEntity.computeIfAbsent(BuiltInRegistries.ITEM.getKey(stack.getItem()), ItemRenderer::isBuiltinEntity);
		return () -> custom;
	}

	private static boolean isBuiltinEntity(ResourceLocation id) {
		try (InputStream in = ItemRenderer.class.getResourceAsStream("/assets/" + id.getNamespace() + "/models/item/" + id.getPath() + ".json")) {
			return in != null && new String(in.readAllBytes(), StandardCharsets.UTF_8).matches("(?s).*\"parent\"\\s*:\\s*\"(minecraft:)?builtin/entity\".*");
		} catch (IOException e) {
			return false;
		}
	}

	public void render(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, BakedModel model) {
		if (stack.isEmpty())
			return;
		rendered.add(stack);
		// Ordinary models draw no quads here, unlike Minecraft.
		if (!model.isCustomRenderer())
			return;
		// Minecraft also applies the model's display transform and a half-block offset before the
		// custom renderer; neither happens here.
		poseStack.pushPose();
		IClientItemExtensions.of(stack).getCustomRenderer().renderByItem(stack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
		poseStack.popPose();
	}

	/** Stand-in accessor: every non-empty stack rendered so far, in order. */
	public List<ItemStack> rendered() {
		return rendered;
	}
}
