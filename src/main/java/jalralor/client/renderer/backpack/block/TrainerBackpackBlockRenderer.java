/*
 * Renders the trainer backpack block entity with its baked model and default texture. The
 * constructor bakes the model layer once. Each frame, render positions the model on the block and
 * orients it by the block's horizontal facing, flips and scales it, and sets its animation age
 * from the game time. It then draws it with no back-face culling and the light at the block's
 * position. All transforms sit between one pushPose and its popPose.
 */
package jalralor.client.renderer.backpack.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import jalralor.block.backpack.TrainerBackpackBlockEntity;
import jalralor.client.model.backpack.TrainerBackpackModel;

public class TrainerBackpackBlockRenderer implements BlockEntityRenderer<TrainerBackpackBlockEntity> {
    /**
     * The same model object is reused for every trainer backpack, so setupAnim poses it per block
     * just before drawing.
     */
    private final TrainerBackpackModel model;

    public TrainerBackpackBlockRenderer(BlockEntityRendererProvider.Context context) {
        this.model = new TrainerBackpackModel(context.bakeLayer(TrainerBackpackModel.LAYER_LOCATION));
    }

    @Override
    public void render(TrainerBackpackBlockEntity blockEntity, float partialTick, PoseStack poseStack, 
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Matched by popPose so the block's transforms do not carry over to later renders.
        poseStack.pushPose();
        
        // Position the backpack properly on the block
        poseStack.translate(0.5F, 1.2F, 0.5F);
        
        // Apply rotation based on block state
        if (blockEntity.getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            Direction facing = blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
            // Negated yaw: NORTH, with toYRot 180, gives a -180 degree turn, and SOUTH gives none.
            poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        }
        
        // Rotate to correct the orientation
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
        // These two half turns about Y and Z leave x alone and negate y and z, the same as one
        // half turn about X.
        poseStack.mulPose(Axis.ZP.rotationDegrees(180));
        
        // Scale appropriately
        float scale = 0.8f;
        // Scaling first means the -0.1 translate below is also scaled, to 0.08 of a block.
        poseStack.scale(scale, scale, scale);
        
        // Adjust position
        poseStack.translate(0.0F, 0.0F, -0.1F);
        
        // Animate the model from the world time
        float animTime = blockEntity.getLevel() != null ? 
            blockEntity.getLevel().getGameTime() + partialTick : 0f;
        
        // The age argument is game time plus partialTick, such as 42 + 0.5 = 42.5. Without a level
        // it is 0.
        model.setupAnim(null, 0, 0, animTime, 0, 0);
        
        // Get light level
        int light = blockEntity.getLevel() != null ? 
            LevelRenderer.getLightColor(
                blockEntity.getLevel(), blockEntity.getBlockPos()) : packedLight;
        
        // Render with NO_CULL for double-sided rendering
        VertexConsumer consumer = bufferSource.getBuffer(
            RenderType.entityCutoutNoCull(TrainerBackpackModel.TEXTURE));
        
        // NO_OVERLAY and opaque white 0xFFFFFFFF draw the texture exactly as stored.
        model.renderToBuffer(poseStack, consumer, light, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        
        poseStack.popPose();
    }

    @Override
    public int getViewDistance() {
        return 64;
    }
}
