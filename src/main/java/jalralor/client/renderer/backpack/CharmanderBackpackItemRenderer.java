/*
 * Draws the Charmander backpack model when its item is rendered. getInstance creates the renderer
 * once and reuses it, getModel bakes the model layer on the first draw and keeps it, and
 * renderByItem pushes a pose, applies a fixed offset, renders the textured model and pops the
 * pose.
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

import jalralor.client.model.backpack.CharmanderBackpackModel;

/**
 * Renders the Charmander Backpack as an item
 */
public class CharmanderBackpackItemRenderer extends BlockEntityWithoutLevelRenderer {

    private static CharmanderBackpackItemRenderer instance;
    private CharmanderBackpackModel model;

    public CharmanderBackpackItemRenderer() {
        super(
            Minecraft.getInstance().getBlockEntityRenderDispatcher(),
            Minecraft.getInstance().getEntityModels()
        );
    }

    /**
     * Lazy creation: the first call builds the renderer, and later calls return the same object.
     */
    public static CharmanderBackpackItemRenderer getInstance() {
        if (instance == null) {
            instance = new CharmanderBackpackItemRenderer();
        }
        return instance;
    }

    /**
     * Deferring the bake to the first render means the layer must be in the entity model set only
     * by the time the item is drawn.
     */
    private CharmanderBackpackModel getModel() {
        if (model == null) {
            model = new CharmanderBackpackModel(
                Minecraft.getInstance().getEntityModels().bakeLayer(CharmanderBackpackModel.LAYER_LOCATION)
            );
        }
        return model;
    }

    /**
     * Every display context and stack gets the same transform, since neither argument is read.
     */
    @Override
    public void renderByItem(
        ItemStack stack,
        ItemDisplayContext displayContext,
        PoseStack poseStack,
        MultiBufferSource bufferSource,
        int packedLight,
        int packedOverlay
    ) {
        poseStack.pushPose();

        // Center the model and move it toward the viewer
        poseStack.translate(0.5f, 0.5f, 0.7f);

        // Render the model
        CharmanderBackpackModel model = getModel();
        VertexConsumer vertexConsumer = bufferSource.getBuffer(
            RenderType.entityCutoutNoCull(CharmanderBackpackModel.TEXTURE)
        );
        // The last argument is packed ARGB opaque white, so texture colors pass unchanged.
        model.renderToBuffer(
            poseStack,
            vertexConsumer,
            packedLight,
            packedOverlay,
            0xFFFFFFFF
        );

        poseStack.popPose();
    }
}
