/*
 * Draws Misty's backpack model for its item. getInstance lazily creates the shared renderer, the
 * model is baked from its layer on first render and cached, and renderByItem applies a fixed
 * offset inside a push/pop pair before drawing with the model's texture.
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

import jalralor.client.model.backpack.MistyBackpackModel;

/**
 * Item renderer for Misty's Backpack
 */
public class MistyBackpackItemRenderer extends BlockEntityWithoutLevelRenderer {

    private static MistyBackpackItemRenderer instance;

    /**
     * Stays null until the first render bakes it; after that the same model serves every draw.
     */
    private MistyBackpackModel model;

    public MistyBackpackItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
              Minecraft.getInstance().getEntityModels());
    }

    public static MistyBackpackItemRenderer getInstance() {
        if (instance == null) {
            instance = new MistyBackpackItemRenderer();
        }
        return instance;
    }

    private MistyBackpackModel getModel() {
        if (model == null) {
            model = new MistyBackpackModel(
                    Minecraft.getInstance().getEntityModels().bakeLayer(MistyBackpackModel.LAYER_LOCATION));
        }
        return model;
    }

    /**
     * The same fixed transform is used in every display context, since the context is not read.
     */
    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        poseStack.pushPose();

        // Center the model and move it toward the viewer
        poseStack.translate(0.5F, 0.5F, 0.7F);

        MistyBackpackModel model = getModel();
        VertexConsumer vertexConsumer = bufferSource.getBuffer(
                RenderType.entityCutoutNoCull(MistyBackpackModel.TEXTURE));

        // Opaque white in packed ARGB leaves the texture colors as they are; light and overlay
        // come from the caller.
        model.renderToBuffer(poseStack, vertexConsumer, packedLight, packedOverlay, 0xFFFFFFFF);

        poseStack.popPose();
    }
}
