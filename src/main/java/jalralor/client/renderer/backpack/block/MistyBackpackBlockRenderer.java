/*
 * Draws the misty backpack block entity with a baked model. The constructor builds the model once,
 * and every frame render places it on the block, turns it to the block's horizontal facing, flips
 * and shrinks it, feeds the world time into its animation and draws it with the light at the
 * block's position. Every pose change that render makes is pushed and popped around the draw, so
 * nothing leaks to the next block entity.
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

import jalralor.block.backpack.MistyBackpackBlockEntity;
import jalralor.client.model.backpack.MistyBackpackModel;

public class MistyBackpackBlockRenderer implements BlockEntityRenderer<MistyBackpackBlockEntity> {
    /**
     * One model instance serves every misty backpack this renderer draws, so render poses it again
     * with setupAnim before each draw.
     */
    private final MistyBackpackModel model;

    public MistyBackpackBlockRenderer(BlockEntityRendererProvider.Context context) {
        this.model = new MistyBackpackModel(context.bakeLayer(MistyBackpackModel.LAYER_LOCATION));
    }

    @Override
    public void render(MistyBackpackBlockEntity blockEntity, float partialTick, PoseStack poseStack, 
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Paired with popPose at the end, so the translations, rotations and scale below apply
        // only to this backpack.
        poseStack.pushPose();
        
        // Position the backpack properly on the block
        poseStack.translate(0.5F, 1.2F, 0.5F);
        
        // Apply rotation based on block state
        if (blockEntity.getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            Direction facing = blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
            // The yaw is negated. SOUTH gives 0 and no turn, while EAST gives 270 and a turn of
            // -270 degrees.
            poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        }
        
        // Rotate to correct the orientation
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
        // Together with the Y turn above, this equals a single 180 degree turn about X, taking (x,
        // y, z) to (x, -y, -z).
        poseStack.mulPose(Axis.ZP.rotationDegrees(180));
        
        // Scale appropriately
        float scale = 0.8f;
        // This scale comes before the next translate, so that shift is scaled too: -0.1 model
        // units moves 0.08 of a block.
        poseStack.scale(scale, scale, scale);
        
        // Adjust position - move forward relative to model pivot (add Z offset)
        poseStack.translate(0.0F, 0.0F, -0.1F);
        
        // Animate the model from the world time
        float animTime = blockEntity.getLevel() != null ? 
            blockEntity.getLevel().getGameTime() + partialTick : 0f;
        
        // Only the age argument carries time, and the others stay zero. Game time 1000 with
        // partialTick 0.25 gives 1000.25, so motion runs smoothly between ticks.
        model.setupAnim(null, 0, 0, animTime, 0, 0);
        
        // Get light level
        int light = blockEntity.getLevel() != null ? 
            LevelRenderer.getLightColor(
                blockEntity.getLevel(), blockEntity.getBlockPos()) : packedLight;
        
        // Render with NO_CULL for double-sided rendering
        VertexConsumer consumer = bufferSource.getBuffer(
            RenderType.entityCutoutNoCull(MistyBackpackModel.TEXTURE));
        
        // The colour 0xFFFFFFFF is opaque white, so the texture is drawn untinted.
        model.renderToBuffer(poseStack, consumer, light, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        
        poseStack.popPose();
    }

    @Override
    public int getViewDistance() {
        return 64;
    }
}
