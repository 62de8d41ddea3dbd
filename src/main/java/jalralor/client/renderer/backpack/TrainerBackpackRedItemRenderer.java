/*
 * Draws the red trainer backpack as an item. A single shared renderer is created the first time it
 * is requested. On the first render it bakes the backpack model and keeps it. Each item render
 * then shifts the pose, picks the red texture and draws the model, restoring the pose stack
 * afterwards.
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
 * 红色训练家背包物品渲染器
 */
public class TrainerBackpackRedItemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Shared renderer handed out by getInstance; it stays null until the first call creates it.
     */
    private static TrainerBackpackRedItemRenderer instance;
    private TrainerBackpackModel model;

    public TrainerBackpackRedItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), 
              Minecraft.getInstance().getEntityModels());
    }

    public static TrainerBackpackRedItemRenderer getInstance() {
        if (instance == null) {
            instance = new TrainerBackpackRedItemRenderer();
        }
        return instance;
    }

    /**
     * The layer is baked on the first render only; every later render reuses the same model
     * object.
     */
    private TrainerBackpackModel getModel() {
        if (model == null) {
            model = new TrainerBackpackModel(Minecraft.getInstance().getEntityModels().bakeLayer(TrainerBackpackModel.LAYER_LOCATION));
        }
        return model;
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, 
                           MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Paired with the popPose at the end, so the translation below does not leak into whatever
        // the caller draws next.
        poseStack.pushPose();
        
        // 调整渲染位置
        poseStack.translate(0.5F, 0.5F, 0.7F);
        
        // 渲染模型
        VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(TrainerBackpackModel.TEXTURE_RED));
        // The stack and display context are never read, so every display context gets the same
        // placement and texture. The all-ones tint leaves texture colours unchanged, and the
        // caller's light and overlay pass straight through.
        getModel().renderToBuffer(poseStack, vertexConsumer, packedLight, packedOverlay, 0xFFFFFFFF);
        
        poseStack.popPose();
    }
}
