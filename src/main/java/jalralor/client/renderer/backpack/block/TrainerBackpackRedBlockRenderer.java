/*
 * Renders the red trainer backpack block entity. It uses the shared trainer backpack model layer
 * with the red texture, and its placement and animation match the other trainer renderers. render
 * centres, lifts, faces, flips and scales the model. It sets the animation age from game time,
 * takes light from the block's position and draws double-sided. The pose is pushed at the start
 * and popped at the end.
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

import jalralor.block.backpack.TrainerBackpackRedBlockEntity;
import jalralor.client.model.backpack.TrainerBackpackModel;

public class TrainerBackpackRedBlockRenderer implements BlockEntityRenderer<TrainerBackpackRedBlockEntity> {
    /**
     * A separate baked copy of the trainer model, posed by setupAnim right before each draw.
     */
    private final TrainerBackpackModel model;

    public TrainerBackpackRedBlockRenderer(BlockEntityRendererProvider.Context context) {
        this.model = new TrainerBackpackModel(context.bakeLayer(TrainerBackpackModel.LAYER_LOCATION));
    }

    @Override
    public void render(TrainerBackpackRedBlockEntity blockEntity, float partialTick, PoseStack poseStack, 
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        poseStack.pushPose();
        // Centres the model at 0.5 on X and Z and raises it 1.2 blocks.
        poseStack.translate(0.5F, 1.2F, 0.5F);
        // The guard keeps getValue from being called on a state without HORIZONTAL_FACING. Such
        // blocks keep the default orientation.
        if (blockEntity.getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            Direction facing = blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
            // EAST has yaw 270, so it turns -270 degrees about Y.
            poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        }
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
        // After the Y half turn, this Z half turn leaves the net flip (x, -y, -z).
        poseStack.mulPose(Axis.ZP.rotationDegrees(180));
        float scale = 0.8f;
        poseStack.scale(scale, scale, scale);
        // Scaled by 0.8 from the line above, so the shift is 0.08 of a block.
        poseStack.translate(0.0F, 0.0F, -0.1F);
        // Age is game time plus partialTick, for example 300 + 0.5 = 300.5, or 0 with no level.
        float animTime = blockEntity.getLevel() != null ? 
            blockEntity.getLevel().getGameTime() + partialTick : 0f;
        model.setupAnim(null, 0, 0, animTime, 0, 0);
        // Uses the world light at the block's position instead of packedLight whenever a level is
        // present.
        int light = blockEntity.getLevel() != null ? 
            LevelRenderer.getLightColor(
                blockEntity.getLevel(), blockEntity.getBlockPos()) : packedLight;
        // This render type has no back-face culling and uses the red trainer texture.
        VertexConsumer consumer = bufferSource.getBuffer(
            RenderType.entityCutoutNoCull(TrainerBackpackModel.TEXTURE_RED));
        // Opaque white 0xFFFFFFFF with NO_OVERLAY leaves the texture unchanged.
        model.renderToBuffer(poseStack, consumer, light, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        poseStack.popPose();
    }

    @Override
    public int getViewDistance() {
        // Sets the camera distance up to which this block entity is still drawn.
        return 64;
    }
}
