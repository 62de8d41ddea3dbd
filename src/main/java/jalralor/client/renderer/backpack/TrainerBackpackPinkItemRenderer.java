/*
 * Draws the pink trainer backpack: the same model and transform as the blue trainer renderer, but
 * bound to the model's pink texture. getInstance keeps one lazily built renderer, its model is
 * baked on the first draw, and renderByItem offsets a pushed pose, renders the model and restores
 * the pose.
 */
package jalralor.client.renderer.backpack;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import jalralor.client.model.backpack.TrainerBackpackModel;

/**
 * Renders the Trainer Backpack (Pink) as an item.
 */
public class TrainerBackpackPinkItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Created by the first getInstance call and returned by each later one.
     */
    private static TrainerBackpackPinkItemRenderer instance;
    private TrainerBackpackModel model;

    public TrainerBackpackPinkItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
              Minecraft.getInstance().getEntityModels());
    }

    public static TrainerBackpackPinkItemRenderer getInstance() {
        if (instance == null) {
            instance = new TrainerBackpackPinkItemRenderer();
        }
        return instance;
    }

    private TrainerBackpackModel getModel() {
        if (model == null) {
            // Bakes its own copy of the trainer layer, separate from the model held by the blue
            // renderer.
            model = new TrainerBackpackModel(Minecraft.getInstance().getEntityModels().bakeLayer(TrainerBackpackModel.LAYER_LOCATION));
        }
        return model;
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        // The matching pop at the end keeps this offset from reaching later rendering.
        poseStack.pushPose();

        // Center the model and move it toward the viewer
        poseStack.translate(0.5f, 0.5f, 0.7f);

        // Render the model with pink texture
        TrainerBackpackModel model = getModel();
        // Only the texture differs from the blue renderer; cutout with no culling keeps
        // transparent texels hidden and back faces visible.
        VertexConsumer vertexConsumer = bufferSource.getBuffer(
                RenderType.entityCutoutNoCull(TrainerBackpackModel.TEXTURE_PINK));
        model.renderToBuffer(poseStack, vertexConsumer, packedLight, packedOverlay, 0xFFFFFFFF);

        poseStack.popPose();
    }
}
